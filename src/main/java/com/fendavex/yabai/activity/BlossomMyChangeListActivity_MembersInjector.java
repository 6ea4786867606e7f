package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ChangeBrushPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomMyChangeListActivity_MembersInjector implements MembersInjector<BlossomMyChangeListActivity> {
  private final Provider<ChangeBrushPresenter> mPresenterProvider;

  public BlossomMyChangeListActivity_MembersInjector(Provider<ChangeBrushPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomMyChangeListActivity> create(Provider<ChangeBrushPresenter> mPresenterProvider) {
    return new BlossomMyChangeListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomMyChangeListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
