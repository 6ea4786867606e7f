/*
 * Dagger members injector for GoodCategoryActivity that supplies a DefaultPresenter. The stored
 * provider is read once per injectMembers call, and the presenter goes to the shared base-activity
 * helper, which sets it on the instance.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodCategoryActivity_MembersInjector implements MembersInjector<GoodCategoryActivity> {
  private final Provider<DefaultPresenter> mPresenterProvider;

  public GoodCategoryActivity_MembersInjector(Provider<DefaultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodCategoryActivity> create(
      Provider<DefaultPresenter> mPresenterProvider) {
    return new GoodCategoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodCategoryActivity instance) {
    // Injection only sets the presenter; it does not call any of the activity's methods.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
