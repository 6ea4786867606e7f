/*
 * Injects a QuestionPresenter into an AnswerFragment for Dagger: the provider is stored when the
 * injector is built and is queried only inside injectMembers.
 */
package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.QuestionPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerFragment_MembersInjector implements MembersInjector<AnswerFragment> {
  private final Provider<QuestionPresenter> mPresenterProvider;

  public AnswerFragment_MembersInjector(Provider<QuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnswerFragment> create(Provider<QuestionPresenter> mPresenterProvider) {
    return new AnswerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnswerFragment instance) {
    // The provider is asked once per injection, and the presenter it yields is passed to the base
    // MVP fragment injector's injectMPresenter together with the fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
