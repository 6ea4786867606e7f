package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushScorePkPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushScorePkActivity_MembersInjector implements MembersInjector<BrushScorePkActivity> {
  private final Provider<BrushScorePkPresenter> mPresenterProvider;

  public BrushScorePkActivity_MembersInjector(Provider<BrushScorePkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrushScorePkActivity> create(Provider<BrushScorePkPresenter> mPresenterProvider) {
    return new BrushScorePkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrushScorePkActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
