/*
 * Supplies GoodRecommendActivity with a GoodRecommendPresenter through Dagger. The provider is
 * fixed at construction. Each injectMembers call takes one presenter from it and passes it, with
 * the activity, to the base MVP activity's shared injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.GoodRecommendPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodRecommendActivity_MembersInjector implements MembersInjector<GoodRecommendActivity> {
  private final Provider<GoodRecommendPresenter> mPresenterProvider;

  public GoodRecommendActivity_MembersInjector(
      Provider<GoodRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodRecommendActivity> create(
      Provider<GoodRecommendPresenter> mPresenterProvider) {
    return new GoodRecommendActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodRecommendActivity instance) {
    // No null check is made here, so a provider returning null is passed through unchanged.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
