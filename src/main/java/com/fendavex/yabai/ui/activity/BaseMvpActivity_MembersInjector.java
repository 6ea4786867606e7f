/*
 * Assigns mPresenter on a BaseMvpActivity from a provider of the presenter type T. injectMembers
 * reads the provider once per call and passes the value to the static injectMPresenter. The
 * screens' own injectors reuse that static method, so the base field is set in one place.
 */
package com.fendavex.yabai.ui.activity;

import com.prinoza.baselibrary.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field that the MVP base activity declares; the screens' injectors call
 * injectMPresenter.
 */
public final class BaseMvpActivity_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseMvpActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter<?>> void injectMPresenter(BaseMvpActivity<T> instance,
      T mPresenter) {
    // Writes the lateinit field directly. If null is stored, Kotlin still treats mPresenter as
    // uninitialized when it is read.
    instance.mPresenter = mPresenter;
  }
}
