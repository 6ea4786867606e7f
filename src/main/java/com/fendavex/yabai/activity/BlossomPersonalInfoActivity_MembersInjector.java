package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomPersonalInfoActivity_MembersInjector implements MembersInjector<BlossomPersonalInfoActivity> {
  private final Provider<BlossomPresenter> mPresenterProvider;

  public BlossomPersonalInfoActivity_MembersInjector(Provider<BlossomPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomPersonalInfoActivity> create(Provider<BlossomPresenter> mPresenterProvider) {
    return new BlossomPersonalInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomPersonalInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
