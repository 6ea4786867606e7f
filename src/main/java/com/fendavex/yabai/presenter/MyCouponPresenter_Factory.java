/*
 * Supplies MyCouponPresenter instances through Dagger's Factory interface. get() constructs a
 * presenter with its no-argument constructor. It then sets the two BasePresenter fields and the
 * userServiceImpl field through the same static setters that MyCouponPresenter_MembersInjector
 * uses, so both injection paths write the same fields.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCouponPresenter_Factory implements Factory<MyCouponPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public MyCouponPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public MyCouponPresenter get() {
    // A new presenter is built on every call, because this factory keeps no instance of its own.
    MyCouponPresenter instance = newMyCouponPresenter();
    // Base-class fields are set before the subclass field, and each provider is queried once per
    // get().
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyCouponPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static MyCouponPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new MyCouponPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  public static MyCouponPresenter newMyCouponPresenter() {
    return new MyCouponPresenter();
  }
}
