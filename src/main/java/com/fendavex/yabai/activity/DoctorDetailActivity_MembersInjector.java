/*
 * Gives DoctorDetailActivity its DoctorDetailPresenter through Dagger. The provider is kept from
 * construction. On each injectMembers call it is read once, and the presenter is passed to the
 * BaseMvpActivity injection helper, which sets it.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.DoctorDetailPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorDetailActivity_MembersInjector implements MembersInjector<DoctorDetailActivity> {
  private final Provider<DoctorDetailPresenter> mPresenterProvider;

  public DoctorDetailActivity_MembersInjector(
      Provider<DoctorDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoctorDetailActivity> create(
      Provider<DoctorDetailPresenter> mPresenterProvider) {
    return new DoctorDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoctorDetailActivity instance) {
    // Nothing is cached between calls, so every injection pulls from the provider again.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
