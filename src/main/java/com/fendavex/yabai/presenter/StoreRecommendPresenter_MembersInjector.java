/*
 * Fills the injectable fields of a StoreRecommendPresenter that already exists. injectMembers
 * reads each stored provider, hands the lifecycle provider and context to
 * BasePresenter_MembersInjector and the shopping service to injectShoppingServiceImpl.
 * StoreRecommendPresenter_Factory.get() reuses that static method, so both paths assign the field
 * the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing StoreRecommendPresenter, in the same order as the
 * factory's get().
 */
public final class StoreRecommendPresenter_MembersInjector implements MembersInjector<StoreRecommendPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public StoreRecommendPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<StoreRecommendPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new StoreRecommendPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Does not construct anything. A repeated call on one instance overwrites all three fields with
   * the providers' current results.
   */
  @Override
  public void injectMembers(StoreRecommendPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Writes the field directly, which needs shoppingServiceImpl to be reachable from this package.
   * Whatever value arrives, null included, is stored unchanged.
   */
  public static void injectShoppingServiceImpl(StoreRecommendPresenter instance, ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
