package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushActivityPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomMyPrizeListActivity_MembersInjector implements MembersInjector<BlossomMyPrizeListActivity> {
  private final Provider<BrushActivityPresenter> mPresenterProvider;

  public BlossomMyPrizeListActivity_MembersInjector(Provider<BrushActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomMyPrizeListActivity> create(Provider<BrushActivityPresenter> mPresenterProvider) {
    return new BlossomMyPrizeListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomMyPrizeListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
