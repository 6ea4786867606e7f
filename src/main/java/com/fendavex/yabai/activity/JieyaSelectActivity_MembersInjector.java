/*
 * Dagger members injector that supplies JieyaSelectActivity with a JieyaSelectPresenter. The
 * provider is kept from construction. Each injectMembers call fetches a presenter and hands it to
 * the shared base-activity injection helper, which sets it.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.JieyaSelectPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JieyaSelectActivity_MembersInjector implements MembersInjector<JieyaSelectActivity> {
  private final Provider<JieyaSelectPresenter> mPresenterProvider;

  public JieyaSelectActivity_MembersInjector(Provider<JieyaSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JieyaSelectActivity> create(
      Provider<JieyaSelectPresenter> mPresenterProvider) {
    return new JieyaSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JieyaSelectActivity instance) {
    // Whether this is a new presenter or a shared one depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
