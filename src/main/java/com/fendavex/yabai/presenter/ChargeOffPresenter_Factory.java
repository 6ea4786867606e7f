/*
 * Builds ChargeOffPresenter objects on request: get() constructs a presenter with its no-argument
 * constructor, then sets the base presenter's lifecycle provider and context, and then the order
 * service field. The constructor only stores the three providers. They are asked for values inside
 * get(), so each get() call returns a new presenter filled with whatever the providers hand out at
 * that moment. The order service is written through ChargeOffPresenter_MembersInjector, so this
 * class and the injector set that field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeOffPresenter_Factory implements Factory<ChargeOffPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public ChargeOffPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  @Override
  public ChargeOffPresenter get() {
    ChargeOffPresenter instance = new ChargeOffPresenter();
    // Base-class values go in first and the subclass's service second, matching the order
    // injectMembers uses in the injector.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChargeOffPresenter_MembersInjector.injectOrderServiceImpl(
        instance, orderServiceImplProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers, and nothing is resolved yet, so building the factory has no side
   * effects on the dependency graph.
   */
  public static ChargeOffPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new ChargeOffPresenter_Factory(
        lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  /**
   * Skips every injection step, so the presenter comes back with none of the three values that
   * get() would have set.
   */
  public static ChargeOffPresenter newChargeOffPresenter() {
    return new ChargeOffPresenter();
  }
}
