/*
 * Injects a CaseCategoryPresenter into a CaseCategoryFragment: the provider is kept from
 * construction and used only inside injectMembers.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.CaseCategoryPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseCategoryFragment_MembersInjector implements MembersInjector<CaseCategoryFragment> {
  private final Provider<CaseCategoryPresenter> mPresenterProvider;

  public CaseCategoryFragment_MembersInjector(
      Provider<CaseCategoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory method equivalent to the constructor; the provider passed here is not called yet.
   */
  public static MembersInjector<CaseCategoryFragment> create(
      Provider<CaseCategoryPresenter> mPresenterProvider) {
    return new CaseCategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CaseCategoryFragment instance) {
    // Resolves one presenter per injection and hands it, together with the fragment, to the base
    // MVP fragment injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
