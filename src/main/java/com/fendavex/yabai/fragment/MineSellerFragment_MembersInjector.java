/*
 * Injects a MinePresenter into a MineSellerFragment, so this fragment's presenter type does not
 * follow its own class name.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.MinePresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineSellerFragment_MembersInjector implements MembersInjector<MineSellerFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  public MineSellerFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only wraps the provider; the presenter is fetched later, during injection.
   */
  public static MembersInjector<MineSellerFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new MineSellerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineSellerFragment instance) {
    // The provider is queried on each call, and its presenter is passed with the fragment to the
    // base MVP fragment injector's injectMPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
