/*
 * Produces IndexSellerFragmentPresenter objects wired with an order service. A presenter is made
 * with its no-argument constructor. The inherited lifecycle provider and context are set through
 * BasePresenter_MembersInjector, and the order service is then set through
 * IndexSellerFragmentPresenter_MembersInjector's static setter. Each of the three final providers
 * is queried once per presenter, so sharing of the services follows their bindings.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexSellerFragmentPresenter_Factory implements Factory<IndexSellerFragmentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public IndexSellerFragmentPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  /**
   * Each call returns a new presenter, and the instance is handed back only after all three fields
   * are filled.
   */
  @Override
  public IndexSellerFragmentPresenter get() {
    IndexSellerFragmentPresenter instance = newIndexSellerFragmentPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    IndexSellerFragmentPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    return instance;
  }

  /**
   * A static entry point equivalent to the constructor. It takes the providers in the same order
   * the constructor stores them.
   */
  public static IndexSellerFragmentPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new IndexSellerFragmentPresenter_Factory(lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  /**
   * No dependencies are set. The order service and the base fields stay unset until injection.
   */
  public static IndexSellerFragmentPresenter newIndexSellerFragmentPresenter() {
    return new IndexSellerFragmentPresenter();
  }
}
