/*
 * Injects a BlossomPresenter into a BlossomFragment for Dagger by holding a provider and resolving
 * it only at injection time.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.BlossomPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomFragment_MembersInjector implements MembersInjector<BlossomFragment> {
  private final Provider<BlossomPresenter> mPresenterProvider;

  public BlossomFragment_MembersInjector(Provider<BlossomPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlossomFragment> create(Provider<BlossomPresenter> mPresenterProvider) {
    return new BlossomFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlossomFragment instance) {
    // Obtains the presenter now, once per call, and passes it with the fragment to
    // injectMPresenter in the base MVP fragment injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
