/*
 * Supplies OrderConfirmPresenter instances through Dagger's Factory interface, wiring two services
 * rather than one. get() constructs the presenter and sets the lifecycle provider and context
 * declared on BasePresenter. It then sets orderServiceImpl and userServiceImpl through the static
 * setters of OrderConfirmPresenter_MembersInjector, which its own injectMembers also uses.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConfirmPresenter_Factory implements Factory<OrderConfirmPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public OrderConfirmPresenter_Factory(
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
  public OrderConfirmPresenter get() {
    // A new presenter is built per call, and each of the four providers is asked once for its
    // value.
    OrderConfirmPresenter instance = newOrderConfirmPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Subclass fields follow the base-class fields, with the order service set before the user
    // service, matching injectMembers.
    OrderConfirmPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    OrderConfirmPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static OrderConfirmPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    // The arguments pass through in constructor order: lifecycle, context, order service, user
    // service.
    return new OrderConfirmPresenter_Factory(lifecycleProvider, contextProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  public static OrderConfirmPresenter newOrderConfirmPresenter() {
    return new OrderConfirmPresenter();
  }
}
