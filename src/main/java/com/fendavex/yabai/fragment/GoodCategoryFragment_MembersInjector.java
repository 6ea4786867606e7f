/*
 * Injects a GoodCategoryPresenter into a GoodCategoryFragment: the provider is saved at
 * construction and read only when injectMembers runs.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.GoodCategoryPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodCategoryFragment_MembersInjector implements MembersInjector<GoodCategoryFragment> {
  private final Provider<GoodCategoryPresenter> mPresenterProvider;

  public GoodCategoryFragment_MembersInjector(
      Provider<GoodCategoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static creator that wraps the provider as given; no presenter is produced yet.
   */
  public static MembersInjector<GoodCategoryFragment> create(
      Provider<GoodCategoryPresenter> mPresenterProvider) {
    return new GoodCategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodCategoryFragment instance) {
    // Fetches one presenter per injection and passes it with the fragment to the base MVP fragment
    // injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
