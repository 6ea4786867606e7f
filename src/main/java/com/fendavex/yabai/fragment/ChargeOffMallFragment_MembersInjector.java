/*
 * Injects a ChargeOffMallPresenter into a ChargeOffMallFragment for Dagger, holding the provider
 * until an injection is requested.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.ChargeOffMallPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffMallFragment_MembersInjector implements MembersInjector<ChargeOffMallFragment> {
  private final Provider<ChargeOffMallPresenter> mPresenterProvider;

  public ChargeOffMallFragment_MembersInjector(
      Provider<ChargeOffMallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Builds the injector around the provider without asking it for a presenter.
   */
  public static MembersInjector<ChargeOffMallFragment> create(
      Provider<ChargeOffMallPresenter> mPresenterProvider) {
    return new ChargeOffMallFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeOffMallFragment instance) {
    // Each call pulls a presenter from the provider at that moment and passes it to
    // injectMPresenter along with the target fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
