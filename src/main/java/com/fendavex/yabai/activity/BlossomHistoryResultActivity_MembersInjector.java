package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomResultPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomHistoryResultActivity_MembersInjector implements MembersInjector<BlossomHistoryResultActivity> {
  private final Provider<BlossomResultPresenter> mPresenterProvider;

  public BlossomHistoryResultActivity_MembersInjector(Provider<BlossomResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomHistoryResultActivity> create(Provider<BlossomResultPresenter> mPresenterProvider) {
    return new BlossomHistoryResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomHistoryResultActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
