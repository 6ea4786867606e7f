/*
 * Supplies a ChargeOffCheckActivity with a ChargeOffCheckPresenter through Dagger. The injector
 * keeps only the provider. Each injectMembers call fetches a presenter and routes it through the
 * base MVP activity's injection helper, which sets the field declared on the base class.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ChargeOffCheckPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffCheckActivity_MembersInjector implements MembersInjector<ChargeOffCheckActivity> {
  private final Provider<ChargeOffCheckPresenter> mPresenterProvider;

  public ChargeOffCheckActivity_MembersInjector(
      Provider<ChargeOffCheckPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeOffCheckActivity> create(
      Provider<ChargeOffCheckPresenter> mPresenterProvider) {
    return new ChargeOffCheckActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeOffCheckActivity instance) {
    // Whether this is a new presenter or a shared one depends on how the provider is bound.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
