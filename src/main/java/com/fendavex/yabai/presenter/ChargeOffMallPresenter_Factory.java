/*
 * Creates a ChargeOffMallPresenter on each get() call with its three dependencies in place. The
 * no-argument constructor runs, the base presenter's lifecycle provider and context are set, and
 * then the order service is set through ChargeOffMallPresenter_MembersInjector's static setter.
 * All values come from providers passed to the constructor or to create, which are stored and not
 * read until get().
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeOffMallPresenter_Factory implements Factory<ChargeOffMallPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public ChargeOffMallPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  @Override
  public ChargeOffMallPresenter get() {
    // Each call builds and returns a new presenter, and the factory keeps no reference to it
    // afterwards.
    ChargeOffMallPresenter instance = newChargeOffMallPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChargeOffMallPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    return instance;
  }

  public static ChargeOffMallPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new ChargeOffMallPresenter_Factory(lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  /**
   * Builds the presenter without any injection, so callers of this method must set its fields
   * themselves.
   */
  public static ChargeOffMallPresenter newChargeOffMallPresenter() {
    return new ChargeOffMallPresenter();
  }
}
