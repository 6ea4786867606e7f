/*
 * Gives FeedBackNewActivity a FeedbackPresenter through Dagger, the same type FeedBackActivity
 * receives. The injector holds only the provider. Each injectMembers call pulls a presenter and
 * routes it to the base MVP activity's injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.FeedbackPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackNewActivity_MembersInjector implements MembersInjector<FeedBackNewActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedBackNewActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedBackNewActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedBackNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedBackNewActivity instance) {
    // The provider is read per call, so the presenter lifetime follows its binding.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
