/*
 * Injects a BlossomShowPersonPresenter into a BlossomGuanzhuFragment, using the same presenter
 * type as the fan fragment's injector but a separate provider.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.BlossomShowPersonPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomGuanzhuFragment_MembersInjector implements MembersInjector<BlossomGuanzhuFragment> {
  private final Provider<BlossomShowPersonPresenter> mPresenterProvider;

  public BlossomGuanzhuFragment_MembersInjector(
      Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only stores the provider; creating the injector does not resolve any presenter.
   */
  public static MembersInjector<BlossomGuanzhuFragment> create(
      Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    return new BlossomGuanzhuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomGuanzhuFragment instance) {
    // The provider is queried on each injectMembers call, and the result goes with the fragment to
    // the base-fragment injector's injectMPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
