/*
 * Injects a BlossomShowPersonPresenter into a BlossomFanFragment: the injector keeps the provider
 * and calls it only when injectMembers runs.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.BlossomShowPersonPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomFanFragment_MembersInjector implements MembersInjector<BlossomFanFragment> {
  private final Provider<BlossomShowPersonPresenter> mPresenterProvider;

  public BlossomFanFragment_MembersInjector(
      Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Wraps the provider without calling it, so no presenter is obtained until injection.
   */
  public static MembersInjector<BlossomFanFragment> create(
      Provider<BlossomShowPersonPresenter> mPresenterProvider) {
    return new BlossomFanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomFanFragment instance) {
    // Each injection fetches a presenter from the provider at that moment and passes it, with the
    // fragment, to the shared base-fragment injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
