package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ShowUploadPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowUploadActivity_MembersInjector implements MembersInjector<ShowUploadActivity> {
  private final Provider<ShowUploadPresenter> mPresenterProvider;

  public ShowUploadActivity_MembersInjector(Provider<ShowUploadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowUploadActivity> create(Provider<ShowUploadPresenter> mPresenterProvider) {
    return new ShowUploadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowUploadActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
