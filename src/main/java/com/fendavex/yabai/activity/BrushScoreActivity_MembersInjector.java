package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushScorePresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushScoreActivity_MembersInjector implements MembersInjector<BrushScoreActivity> {
  private final Provider<BrushScorePresenter> mPresenterProvider;

  public BrushScoreActivity_MembersInjector(Provider<BrushScorePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrushScoreActivity> create(Provider<BrushScorePresenter> mPresenterProvider) {
    return new BrushScoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrushScoreActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
