package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushStatusPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushNowStatusActivity_MembersInjector implements MembersInjector<BrushNowStatusActivity> {
  private final Provider<BrushStatusPresenter> mPresenterProvider;

  public BrushNowStatusActivity_MembersInjector(Provider<BrushStatusPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrushNowStatusActivity> create(Provider<BrushStatusPresenter> mPresenterProvider) {
    return new BrushNowStatusActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrushNowStatusActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
