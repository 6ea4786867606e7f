/*
 * Dagger members injector for MainSellerActivity. It keeps a MainSellerPresenter provider. When
 * injection runs, it takes a presenter from the provider and passes it to the BaseMvpActivity
 * helper, which sets it on the activity.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.MainSellerPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSellerActivity_MembersInjector implements MembersInjector<MainSellerActivity> {
  private final Provider<MainSellerPresenter> mPresenterProvider;

  public MainSellerActivity_MembersInjector(Provider<MainSellerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainSellerActivity> create(
      Provider<MainSellerPresenter> mPresenterProvider) {
    return new MainSellerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainSellerActivity instance) {
    // The provider is read afresh each time this method runs.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
