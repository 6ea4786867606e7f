/*
 * Injects an InvitationRankPresenter into an InvitationRankFragment, keeping the provider from
 * construction and calling it only in injectMembers.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.InvitationRankPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationRankFragment_MembersInjector implements MembersInjector<InvitationRankFragment> {
  private final Provider<InvitationRankPresenter> mPresenterProvider;

  public InvitationRankFragment_MembersInjector(
      Provider<InvitationRankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static creator wrapping the provider; no presenter is obtained at this point.
   */
  public static MembersInjector<InvitationRankFragment> create(
      Provider<InvitationRankPresenter> mPresenterProvider) {
    return new InvitationRankFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvitationRankFragment instance) {
    // Resolves a presenter now, once per injection, and hands it with the fragment to the base MVP
    // fragment injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
