/*
 * Dagger members injector for DoctorListActivity. It holds a DoctorListPresenter provider. When
 * injection runs, it takes one presenter from the provider and gives it to the base MVP activity's
 * shared helper, which sets it on the activity instance.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.DoctorListPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorListActivity_MembersInjector implements MembersInjector<DoctorListActivity> {
  private final Provider<DoctorListPresenter> mPresenterProvider;

  public DoctorListActivity_MembersInjector(
      Provider<DoctorListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoctorListActivity> create(
      Provider<DoctorListPresenter> mPresenterProvider) {
    // create is the static entry point and simply wraps the constructor.
    return new DoctorListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoctorListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
