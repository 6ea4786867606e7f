/*
 * Dagger members injector that fills ChargeOffOrderActivity's presenter slot. It uses an
 * OrderDetailPresenter, not a presenter named after this activity. The stored provider is read
 * once per injectMembers call, and the result goes to the base MVP activity helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.OrderDetailPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffOrderActivity_MembersInjector implements MembersInjector<ChargeOffOrderActivity> {
  /**
   * The presenter type here must match what ChargeOffOrderActivity declares for its base class.
   */
  private final Provider<OrderDetailPresenter> mPresenterProvider;

  public ChargeOffOrderActivity_MembersInjector(
      Provider<OrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeOffOrderActivity> create(
      Provider<OrderDetailPresenter> mPresenterProvider) {
    return new ChargeOffOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeOffOrderActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
