/*
 * Builds a ready-to-use OrderProductRefundPresenter for Dagger. get() constructs it with the
 * no-argument constructor, then pulls one value from each of the four held providers and writes
 * them into the presenter. The lifecycle provider and context go in first, through the base
 * presenter's injector. The order and user services follow, through
 * OrderProductRefundPresenter_MembersInjector's static setters, so every field is set before the
 * instance is returned.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderProductRefundPresenter_Factory implements Factory<OrderProductRefundPresenter> {
  /**
   * The providers are only stored here. No value is fetched when the factory is built, only inside
   * each get() call.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public OrderProductRefundPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public OrderProductRefundPresenter get() {
    // Every call makes a fresh presenter and asks each provider once. Whether two presenters share
    // a service object depends on what the provider returns.
    OrderProductRefundPresenter instance = newOrderProductRefundPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    OrderProductRefundPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    OrderProductRefundPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static OrderProductRefundPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new OrderProductRefundPresenter_Factory(lifecycleProvider, contextProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  public static OrderProductRefundPresenter newOrderProductRefundPresenter() {
    return new OrderProductRefundPresenter();
  }
}
