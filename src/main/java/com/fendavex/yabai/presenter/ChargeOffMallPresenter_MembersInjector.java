/*
 * Wires a ChargeOffMallPresenter that was constructed elsewhere by setting three fields from
 * stored providers. injectMembers sets the base presenter's lifecycle provider and context before
 * the order service. injectOrderServiceImpl is the same static setter
 * ChargeOffMallPresenter_Factory uses after its own construction step.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffMallPresenter_MembersInjector implements MembersInjector<ChargeOffMallPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public ChargeOffMallPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  public static MembersInjector<ChargeOffMallPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new ChargeOffMallPresenter_MembersInjector(lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  @Override
  public void injectMembers(ChargeOffMallPresenter instance) {
    // Providers are consulted on each call, so injecting the same presenter again overwrites all
    // three fields with the providers' current values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
  }

  /**
   * Stores the argument straight into the field, null included, so the field must stay accessible
   * to this package.
   */
  public static void injectOrderServiceImpl(ChargeOffMallPresenter instance,
      OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }
}
