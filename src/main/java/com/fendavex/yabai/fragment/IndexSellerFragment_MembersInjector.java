/*
 * Injects an IndexSellerFragmentPresenter into an IndexSellerFragment for Dagger; the provider
 * waits in a field until injection.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.IndexSellerFragmentPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexSellerFragment_MembersInjector implements MembersInjector<IndexSellerFragment> {
  private final Provider<IndexSellerFragmentPresenter> mPresenterProvider;

  public IndexSellerFragment_MembersInjector(
      Provider<IndexSellerFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Creates the injector from the provider without resolving a presenter.
   */
  public static MembersInjector<IndexSellerFragment> create(
      Provider<IndexSellerFragmentPresenter> mPresenterProvider) {
    return new IndexSellerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexSellerFragment instance) {
    // One provider lookup per injection; the resulting presenter and the fragment are both passed
    // to the base MVP fragment injector's injectMPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
