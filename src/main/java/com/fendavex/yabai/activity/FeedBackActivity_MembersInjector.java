/*
 * Dagger members injector that gives FeedBackActivity a FeedbackPresenter. The provider is stored
 * at construction. Every injectMembers call fetches one presenter and assigns it through the
 * shared BaseMvpActivity helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.FeedbackPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedBackActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedBackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // The same presenter type is injected into FeedBackNewActivity by its own injector.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
