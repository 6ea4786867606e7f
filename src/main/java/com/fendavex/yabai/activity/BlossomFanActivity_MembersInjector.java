package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomShowPersonPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomFanActivity_MembersInjector implements MembersInjector<BlossomFanActivity> {
  private final Provider<BlossomShowPersonPresenter> mPresenterProvider;

  public BlossomFanActivity_MembersInjector(Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomFanActivity> create(Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    return new BlossomFanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomFanActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
