package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomShowPersonPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomShowPersonActivity_MembersInjector implements MembersInjector<BlossomShowPersonActivity> {
  private final Provider<BlossomShowPersonPresenter> mPresenterProvider;

  public BlossomShowPersonActivity_MembersInjector(Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomShowPersonActivity> create(Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    return new BlossomShowPersonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomShowPersonActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
