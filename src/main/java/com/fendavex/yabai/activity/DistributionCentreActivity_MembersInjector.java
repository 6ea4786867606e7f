/*
 * Dagger members injector for DistributionCentreActivity. It is built with a
 * DistributionCentrePresenter provider, either directly or through create. Each injectMembers call
 * pulls a presenter from that provider and assigns it through the shared base-activity helper
 * rather than touching the activity's fields itself.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.DistributionCentrePresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DistributionCentreActivity_MembersInjector implements MembersInjector<DistributionCentreActivity> {
  private final Provider<DistributionCentrePresenter> mPresenterProvider;

  public DistributionCentreActivity_MembersInjector(
      Provider<DistributionCentrePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DistributionCentreActivity> create(
      Provider<DistributionCentrePresenter> mPresenterProvider) {
    return new DistributionCentreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DistributionCentreActivity instance) {
    // The base helper does the assignment, because the presenter field is declared on the base
    // activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
