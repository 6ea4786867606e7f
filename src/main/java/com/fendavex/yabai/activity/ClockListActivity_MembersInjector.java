/*
 * Supplies ClockListActivity with the same presenter type as ClockAddActivity,
 * BlossomClockPresenter. Injection reads the stored Dagger provider once per injectMembers call
 * and hands the presenter to the base MVP activity's injection helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomClockPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockListActivity_MembersInjector implements MembersInjector<ClockListActivity> {
  /**
   * A final field set once in the constructor; the injector has no other state.
   */
  private final Provider<BlossomClockPresenter> mPresenterProvider;

  public ClockListActivity_MembersInjector(Provider<BlossomClockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClockListActivity> create(
      Provider<BlossomClockPresenter> mPresenterProvider) {
    return new ClockListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClockListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
