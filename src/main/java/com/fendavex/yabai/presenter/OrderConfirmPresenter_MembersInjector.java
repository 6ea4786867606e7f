/*
 * Injects the fields of an existing OrderConfirmPresenter as Dagger's MembersInjector for that
 * type. injectMembers takes one value from each of its four providers and writes them in order:
 * the BasePresenter lifecycle provider and context, then orderServiceImpl, then userServiceImpl.
 * OrderConfirmPresenter_Factory shares the two static setters, so a presenter built there and one
 * injected here receive the same fields in the same order.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderConfirmPresenter_MembersInjector implements MembersInjector<OrderConfirmPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public OrderConfirmPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<OrderConfirmPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new OrderConfirmPresenter_MembersInjector(lifecycleProvider, contextProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(OrderConfirmPresenter instance) {
    // Base-class fields go in first, so they are already set when the subclass services are
    // assigned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * This assigns orderServiceImpl directly, so the field must stay reachable from this package.
   */
  public static void injectOrderServiceImpl(OrderConfirmPresenter instance,
      OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }

  /**
   * The same pattern applies to userServiceImpl, and a null value would be stored without any
   * check.
   */
  public static void injectUserServiceImpl(OrderConfirmPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
