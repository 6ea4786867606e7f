/*
 * Gives InputCodeActivity an InputCodePresenter through Dagger. The stored provider is read on
 * every injectMembers call, and the returned presenter is assigned through the base MVP activity's
 * helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.InputCodePresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputCodeActivity_MembersInjector implements MembersInjector<InputCodeActivity> {
  /**
   * The injector holds this provider and no other state, so it can be reused across activity
   * instances.
   */
  private final Provider<InputCodePresenter> mPresenterProvider;

  public InputCodeActivity_MembersInjector(Provider<InputCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InputCodeActivity> create(
      Provider<InputCodePresenter> mPresenterProvider) {
    return new InputCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InputCodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
