/*
 * Dagger members injector for ChoseAddressActivity. It keeps a ChoseAddressPresenter provider from
 * construction. On each injectMembers call it pulls a presenter and delegates the assignment to
 * the shared BaseMvpActivity injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ChoseAddressPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoseAddressActivity_MembersInjector implements MembersInjector<ChoseAddressActivity> {
  private final Provider<ChoseAddressPresenter> mPresenterProvider;

  public ChoseAddressActivity_MembersInjector(
      Provider<ChoseAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChoseAddressActivity> create(
      Provider<ChoseAddressPresenter> mPresenterProvider) {
    return new ChoseAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChoseAddressActivity instance) {
    // The provider is asked only when injection happens, not when the injector is built.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
