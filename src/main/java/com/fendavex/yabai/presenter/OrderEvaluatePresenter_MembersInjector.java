/*
 * Injects the fields of an existing OrderEvaluatePresenter as Dagger's MembersInjector for that
 * type. injectMembers takes one value from each of its four providers and writes them in order:
 * the BasePresenter lifecycle provider and context, then orderServiceImpl, then userServiceImpl.
 * OrderEvaluatePresenter_Factory calls the same two static setters, so a presenter it builds and
 * one injected here end up with identical fields set.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEvaluatePresenter_MembersInjector implements MembersInjector<OrderEvaluatePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public OrderEvaluatePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<OrderEvaluatePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    // This stores the providers only, and none is queried until injectMembers.
    return new OrderEvaluatePresenter_MembersInjector(lifecycleProvider, contextProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(OrderEvaluatePresenter instance) {
    // Running this twice on one presenter replaces every field with fresh provider values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * This writes orderServiceImpl directly, so the field must stay visible to this package.
   */
  public static void injectOrderServiceImpl(OrderEvaluatePresenter instance,
      OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }

  /**
   * The same applies to userServiceImpl, and the value is stored without a null check.
   */
  public static void injectUserServiceImpl(OrderEvaluatePresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
