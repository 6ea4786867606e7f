package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomShowPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomShowRcActivity_MembersInjector implements MembersInjector<BlossomShowRcActivity> {
  private final Provider<BlossomShowPresenter> mPresenterProvider;

  public BlossomShowRcActivity_MembersInjector(Provider<BlossomShowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomShowRcActivity> create(Provider<BlossomShowPresenter> mPresenterProvider) {
    return new BlossomShowRcActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomShowRcActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
