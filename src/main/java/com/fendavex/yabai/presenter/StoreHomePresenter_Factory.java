/*
 * Supplies ready StoreHomePresenter objects: get() constructs one, then fills in the lifecycle
 * provider and context through BasePresenter_MembersInjector and the shopping service through
 * StoreHomePresenter_MembersInjector. The three providers are held as given and are asked for
 * values only inside get(), so each call reads them again.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StoreHomePresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class StoreHomePresenter_Factory implements Factory<StoreHomePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public StoreHomePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Calls each provider's get() once per call, in the order lifecycle, context, shopping service.
   * The constructor has already returned by then, so code in it cannot rely on these fields.
   */
  @Override
  public StoreHomePresenter get() {
    StoreHomePresenter instance = newStoreHomePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    StoreHomePresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static StoreHomePresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new StoreHomePresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Returns an instance with none of the injected fields assigned; get() fills them in afterwards.
   */
  public static StoreHomePresenter newStoreHomePresenter() {
    return new StoreHomePresenter();
  }
}
