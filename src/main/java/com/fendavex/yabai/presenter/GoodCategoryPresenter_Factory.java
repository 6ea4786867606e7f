/*
 * Builds a GoodCategoryPresenter with its no-argument constructor and then fills its fields,
 * instead of passing dependencies to the constructor. get() creates the instance, sets the
 * lifecycle provider and context through the base presenter's injector, and then sets the shopping
 * service through GoodCategoryPresenter_MembersInjector's static method. Both classes therefore
 * share one field-assignment path.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodCategoryPresenter_Factory implements Factory<GoodCategoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public GoodCategoryPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Returns a new presenter on each call, querying all three providers each time. The instance is
   * returned only after every field is set.
   */
  @Override
  public GoodCategoryPresenter get() {
    GoodCategoryPresenter instance = newGoodCategoryPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GoodCategoryPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static GoodCategoryPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new GoodCategoryPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Returns a bare presenter with all injected fields still unset. Callers must inject before use.
   */
  public static GoodCategoryPresenter newGoodCategoryPresenter() {
    return new GoodCategoryPresenter();
  }
}
