/*
 * Dagger members injector for ChargeOffActivity. It holds a ChargeOffPresenter provider. When
 * injectMembers is called, it takes a presenter from that provider and hands it to the shared
 * BaseMvpActivity helper, which sets the presenter on the activity.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ChargeOffPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffActivity_MembersInjector implements MembersInjector<ChargeOffActivity> {
  private final Provider<ChargeOffPresenter> mPresenterProvider;

  public ChargeOffActivity_MembersInjector(Provider<ChargeOffPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeOffActivity> create(
      Provider<ChargeOffPresenter> mPresenterProvider) {
    // The static factory and the public constructor yield the same injector.
    return new ChargeOffActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeOffActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
