/*
 * Injects a QuestionPresenter into an AnswerCommitActivity, routing it through
 * BaseTakePhotoActivity_MembersInjector rather than the BaseMvpActivity injector most activities
 * here use.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.QuestionPresenter;
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerCommitActivity_MembersInjector implements MembersInjector<AnswerCommitActivity> {
     /**
      * Held until injection; the provider decides whether each get() yields a new presenter or a
      * shared one.
      */
     private final Provider<QuestionPresenter> mPresenterProvider;

     public AnswerCommitActivity_MembersInjector(Provider<QuestionPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<AnswerCommitActivity> create(Provider<QuestionPresenter> provider) {
          return new AnswerCommitActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(AnswerCommitActivity activity) {
          BaseTakePhotoActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
