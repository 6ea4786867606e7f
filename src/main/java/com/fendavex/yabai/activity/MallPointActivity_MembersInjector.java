/*
 * Gives MallPointActivity a MallPointPresenter through Dagger. The provider is set at
 * construction. Each injectMembers call pulls one presenter and assigns it through the base MVP
 * activity's shared injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.MallPointPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallPointActivity_MembersInjector implements MembersInjector<MallPointActivity> {
  private final Provider<MallPointPresenter> mPresenterProvider;

  public MallPointActivity_MembersInjector(Provider<MallPointPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MallPointActivity> create(
      Provider<MallPointPresenter> mPresenterProvider) {
    // The static factory builds a new injector each time it is called.
    return new MallPointActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MallPointActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
