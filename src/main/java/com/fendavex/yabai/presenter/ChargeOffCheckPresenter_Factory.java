/*
 * Builds ChargeOffCheckPresenter instances whose four dependencies are all set before they are
 * returned. get() constructs the presenter with its no-argument constructor and hands the
 * lifecycle provider and context to the base presenter's setters. It then sets the user service
 * and the order service through ChargeOffCheckPresenter_MembersInjector's static setters.
 * Providers are stored at construction and read only inside get(), once each per call.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeOffCheckPresenter_Factory implements Factory<ChargeOffCheckPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public ChargeOffCheckPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  @Override
  public ChargeOffCheckPresenter get() {
    // Injection needs an existing object, so construction must come before the four setter calls.
    // Returning earlier would hand out a presenter without these fields set by this code.
    ChargeOffCheckPresenter instance = newChargeOffCheckPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The user service is set before the order service, the same order
    // ChargeOffCheckPresenter_MembersInjector.injectMembers uses.
    ChargeOffCheckPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    ChargeOffCheckPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    return instance;
  }

  public static ChargeOffCheckPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new ChargeOffCheckPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider, orderServiceImplProvider);
  }

  public static ChargeOffCheckPresenter newChargeOffCheckPresenter() {
    return new ChargeOffCheckPresenter();
  }
}
