/*
 * Gives CitySelectActivity a DefaultPresenter through Dagger. The stored provider is read on every
 * injectMembers call. The presenter it returns is passed to the base MVP activity's helper, which
 * sets the presenter on the activity.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySelectActivity_MembersInjector implements MembersInjector<CitySelectActivity> {
  /**
   * The generic DefaultPresenter type is also used by GoodCategoryActivity's injector.
   */
  private final Provider<DefaultPresenter> mPresenterProvider;

  public CitySelectActivity_MembersInjector(Provider<DefaultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CitySelectActivity> create(
      Provider<DefaultPresenter> mPresenterProvider) {
    return new CitySelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CitySelectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
