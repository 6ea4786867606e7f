/*
 * Supplies OrderService to Dagger by routing an OrderServiceImpl from its provider through
 * OrderModule.providesOrderService. The module and the provider are fixed at construction, and
 * each get() repeats the provider lookup and the module call before the null check.
 */
package com.fendavex.yabai.injection.module;

import com.fendavex.yabai.service.OrderService;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderModule_ProvidesOrderServiceFactory implements Factory<OrderService> {
  private final OrderModule module;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public OrderModule_ProvidesOrderServiceFactory(
      OrderModule module, Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.module = module;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  /**
   * Throws NullPointerException with the message below if the module returns null. The
   * implementation used is whatever the provider yields on this call.
   */
  @Override
  public OrderService get() {
    return Preconditions.checkNotNull(
        module.providesOrderService(orderServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it stores both arguments as given.
   */
  public static OrderModule_ProvidesOrderServiceFactory create(OrderModule module,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new OrderModule_ProvidesOrderServiceFactory(module, orderServiceImplProvider);
  }

  public static OrderService proxyProvidesOrderService(OrderModule instance,
      OrderServiceImpl orderServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesOrderService(orderServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
