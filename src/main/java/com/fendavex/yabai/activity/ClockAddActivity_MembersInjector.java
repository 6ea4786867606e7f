/*
 * Dagger members injector that supplies ClockAddActivity with a BlossomClockPresenter. It holds
 * only the provider. Each injectMembers call fetches one presenter and sets it on the activity
 * through the base MVP activity's shared helper.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomClockPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockAddActivity_MembersInjector implements MembersInjector<ClockAddActivity> {
  private final Provider<BlossomClockPresenter> mPresenterProvider;

  public ClockAddActivity_MembersInjector(Provider<BlossomClockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClockAddActivity> create(
      Provider<BlossomClockPresenter> mPresenterProvider) {
    return new ClockAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClockAddActivity instance) {
    // Presenter lifetime follows the provider's binding: unscoped bindings yield a new instance
    // per call.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
