package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushActivityPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomPrizeDetailActivity_MembersInjector implements MembersInjector<BlossomPrizeDetailActivity> {
  private final Provider<BrushActivityPresenter> mPresenterProvider;

  public BlossomPrizeDetailActivity_MembersInjector(Provider<BrushActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomPrizeDetailActivity> create(Provider<BrushActivityPresenter> mPresenterProvider) {
    return new BlossomPrizeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomPrizeDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
