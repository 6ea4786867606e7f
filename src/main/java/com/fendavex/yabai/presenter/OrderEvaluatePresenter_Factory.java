/*
 * Supplies OrderEvaluatePresenter instances through Dagger's Factory interface, wiring both the
 * order and user services. get() constructs the presenter with its no-argument constructor and
 * sets the lifecycle provider and context declared on BasePresenter. It then sets orderServiceImpl
 * and userServiceImpl through the static setters of OrderEvaluatePresenter_MembersInjector, which
 * its own injectMembers also uses.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEvaluatePresenter_Factory implements Factory<OrderEvaluatePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public OrderEvaluatePresenter_Factory(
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
  public OrderEvaluatePresenter get() {
    // The presenter is built afresh on every call, since this factory keeps none, and each of the
    // four providers is asked once per get().
    OrderEvaluatePresenter instance = newOrderEvaluatePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The order service is set before the user service, the same order injectMembers follows.
    OrderEvaluatePresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    OrderEvaluatePresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static OrderEvaluatePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    // The parameters pass through in constructor order: lifecycle, context, order service, user
    // service.
    return new OrderEvaluatePresenter_Factory(lifecycleProvider, contextProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Being static, this returns a presenter with none of its four injected fields set.
   */
  public static OrderEvaluatePresenter newOrderEvaluatePresenter() {
    return new OrderEvaluatePresenter();
  }
}
