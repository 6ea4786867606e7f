/*
 * Assigns mPresenter on a BaseMvpFragment from a provider of the presenter type T. injectMembers
 * reads the provider once per call and passes the value to the static injectMPresenter. The
 * fragments' own injectors call that static method to set the base field.
 */
package com.fendavex.yabai.ui.fragment;

import com.prinoza.baselibrary.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field that the MVP base fragment declares; the fragments' injectors call
 * injectMPresenter.
 */
public final class BaseMvpFragment_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter<?>> void injectMPresenter(BaseMvpFragment<T> instance,
      T mPresenter) {
    // Writes the lateinit field with no null check. If null is stored, mPresenter still reads as
    // uninitialized.
    instance.mPresenter = mPresenter;
  }
}
