/*
 * Supplies DoctorRankActivity with a StoreRecommendPresenter, not a doctor-named presenter,
 * through Dagger. Each injectMembers call reads the stored provider and passes the presenter to
 * the base MVP activity's injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.StoreRecommendPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorRankActivity_MembersInjector implements MembersInjector<DoctorRankActivity> {
  /**
   * This type must match the presenter type DoctorRankActivity declares, or the injection helper
   * call will not compile.
   */
  private final Provider<StoreRecommendPresenter> mPresenterProvider;

  public DoctorRankActivity_MembersInjector(Provider<StoreRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoctorRankActivity> create(
      Provider<StoreRecommendPresenter> mPresenterProvider) {
    return new DoctorRankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoctorRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
