/*
 * Fills the injectable fields of an OrderProductRefundPresenter that already exists, rather than
 * creating one. injectMembers reads each of the four providers once per call and assigns the
 * results in a fixed order. The lifecycle provider and context go in first, through the base
 * presenter's injector, then the order and user services through this class's static setters. The
 * matching factory calls those same static setters, so both paths write the same fields the same
 * way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductRefundPresenter_MembersInjector implements MembersInjector<OrderProductRefundPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public OrderProductRefundPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<OrderProductRefundPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new OrderProductRefundPresenter_MembersInjector(lifecycleProvider, contextProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(OrderProductRefundPresenter instance) {
    // Base-class fields are written first, in the same order the factory's get() uses. Calling
    // injectMembers again on one presenter overwrites all four fields with new provider results.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * This is a plain field assignment with no check, so a null argument is stored as null. The
   * target field must stay visible to this package for the assignment to compile.
   */
  public static void injectOrderServiceImpl(OrderProductRefundPresenter instance,
      OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }

  public static void injectUserServiceImpl(OrderProductRefundPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
