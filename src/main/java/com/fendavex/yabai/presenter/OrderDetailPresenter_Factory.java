/*
 * Supplies OrderDetailPresenter instances through Dagger's Factory interface. get() constructs the
 * presenter with its no-argument constructor and sets the lifecycle provider and context declared
 * on BasePresenter. It then sets orderServiceImpl using the static setter it shares with
 * OrderDetailPresenter_MembersInjector.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public OrderDetailPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    // Each get() returns a new presenter and asks each of the three providers once; the factory
    // holds no presenter itself.
    OrderDetailPresenter instance = newOrderDetailPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    OrderDetailPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    return instance;
  }

  public static OrderDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    // This only wraps the three providers and asks none of them for values; nothing is resolved
    // until get().
    return new OrderDetailPresenter_Factory(lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  /**
   * Being static, this can be called without a factory; the presenter it returns still has its
   * injected fields unset.
   */
  public static OrderDetailPresenter newOrderDetailPresenter() {
    return new OrderDetailPresenter();
  }
}
