/*
 * Supplies LoginConfirmActivity with a LoginPresenter through Dagger, holding only that provider.
 * On each injectMembers call the presenter is fetched and set through the base MVP activity's
 * injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.LoginPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginConfirmActivity_MembersInjector implements MembersInjector<LoginConfirmActivity> {
  /**
   * LoginPresenter is used here, not a presenter named after the confirm screen.
   */
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginConfirmActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginConfirmActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginConfirmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginConfirmActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
