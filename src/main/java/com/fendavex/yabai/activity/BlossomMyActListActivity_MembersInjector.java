package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushActivityPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomMyActListActivity_MembersInjector implements MembersInjector<BlossomMyActListActivity> {
  private final Provider<BrushActivityPresenter> mPresenterProvider;

  public BlossomMyActListActivity_MembersInjector(Provider<BrushActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomMyActListActivity> create(Provider<BrushActivityPresenter> mPresenterProvider) {
    return new BlossomMyActListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomMyActListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
