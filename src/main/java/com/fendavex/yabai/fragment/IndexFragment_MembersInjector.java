/*
 * Injects an IndexFragmentPresenter into an IndexFragment, storing the provider and resolving it
 * only during injectMembers.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.IndexFragmentPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<IndexFragmentPresenter> mPresenterProvider;

  public IndexFragment_MembersInjector(Provider<IndexFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor; the provider is kept and not called here.
   */
  public static MembersInjector<IndexFragment> create(Provider<IndexFragmentPresenter> mPresenterProvider) {
    return new IndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    // The presenter is obtained at injection time and passed, with the fragment, to the
    // base-fragment injector's injectMPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
