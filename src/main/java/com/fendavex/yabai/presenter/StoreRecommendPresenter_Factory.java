/*
 * Supplies ready StoreRecommendPresenter objects: get() constructs one, then sets the lifecycle
 * provider and context through BasePresenter_MembersInjector and the shopping service through
 * StoreRecommendPresenter_MembersInjector. Only providers are stored here, and each is asked for a
 * value inside get(), so every call fetches fresh results from them.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StoreRecommendPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class StoreRecommendPresenter_Factory implements Factory<StoreRecommendPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public StoreRecommendPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Provider calls run once per call in the order lifecycle, context, shopping service. The
   * instance is constructed before any of them, so its constructor cannot use these fields.
   */
  @Override
  public StoreRecommendPresenter get() {
    StoreRecommendPresenter instance = newStoreRecommendPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    StoreRecommendPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static StoreRecommendPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new StoreRecommendPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Produces a presenter whose injected fields are still unassigned; the caller must inject them,
   * as get() does.
   */
  public static StoreRecommendPresenter newStoreRecommendPresenter() {
    return new StoreRecommendPresenter();
  }
}
