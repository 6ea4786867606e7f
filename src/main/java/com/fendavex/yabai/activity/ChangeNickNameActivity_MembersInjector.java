/*
 * Dagger members injector that gives a ChangeNickNameActivity its ChangeNicknamePresenter. The
 * provider is stored at construction, and each injectMembers call takes one presenter from it and
 * passes that presenter, with the activity, to the base MVP activity's shared injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ChangeNicknamePresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNickNameActivity_MembersInjector implements MembersInjector<ChangeNickNameActivity> {
  private final Provider<ChangeNicknamePresenter> mPresenterProvider;

  public ChangeNickNameActivity_MembersInjector(Provider<ChangeNicknamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeNickNameActivity> create(
      Provider<ChangeNicknamePresenter> mPresenterProvider) {
    return new ChangeNickNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeNickNameActivity instance) {
    // get() runs once per call, so injecting the same activity twice asks the provider twice.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
