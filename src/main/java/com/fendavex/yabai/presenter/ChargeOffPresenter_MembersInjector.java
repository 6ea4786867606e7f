/*
 * Fills the injectable fields of a ChargeOffPresenter that already exists, in the same order as
 * ChargeOffPresenter_Factory.get(): first the base presenter's lifecycle provider and context,
 * then the order service. Providers are stored at construction and only resolved inside
 * injectMembers, so injecting the same presenter twice asks each provider again and overwrites the
 * earlier values.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffPresenter_MembersInjector
    implements MembersInjector<ChargeOffPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public ChargeOffPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  public static MembersInjector<ChargeOffPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new ChargeOffPresenter_MembersInjector(
        lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  @Override
  public void injectMembers(ChargeOffPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
  }

  /**
   * Static, so the factory can set the field without building an injector. It assigns directly,
   * which compiles because this class shares the presenter's package and the field is not private.
   */
  public static void injectOrderServiceImpl(
      ChargeOffPresenter instance, OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }
}
