/*
 * Assigns mPresenter on a BaseTakePhotoActivity from a provider of T. injectMembers reads the
 * provider on each call and hands the value to the static injectMPresenter, which subclass
 * injectors can call themselves.
 */
package com.fendavex.yabai.ui.activity;

import com.prinoza.baselibrary.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of the photo-taking base activity, as BaseMvpActivity_MembersInjector
 * does for the MVP one.
 */
public final class BaseTakePhotoActivity_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseTakePhotoActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseTakePhotoActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseTakePhotoActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseTakePhotoActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseTakePhotoActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter<?>> void injectMPresenter(BaseTakePhotoActivity<T> instance,
      T mPresenter) {
    // Plain field write with no null check. A null stored in a lateinit field still reads as
    // uninitialized.
    instance.mPresenter = mPresenter;
  }
}
