package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushActivityPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomBrushActDetailActivity_MembersInjector implements MembersInjector<BlossomBrushActDetailActivity> {
  private final Provider<BrushActivityPresenter> mPresenterProvider;

  public BlossomBrushActDetailActivity_MembersInjector(Provider<BrushActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomBrushActDetailActivity> create(Provider<BrushActivityPresenter> mPresenterProvider) {
    return new BlossomBrushActDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomBrushActDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
