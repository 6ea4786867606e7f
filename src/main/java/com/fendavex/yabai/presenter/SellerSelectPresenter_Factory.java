/*
 * Creates a new SellerSelectPresenter on each get() call, using the no-argument constructor. It
 * then fills the presenter's lifecycle provider, context, index service and shopping service.
 * Inherited fields are set through the base presenter's injector, and the two service fields
 * through SellerSelectPresenter_MembersInjector's static setters. So this factory writes no field
 * itself, and renaming a field means changing those setters.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerSelectPresenter_Factory implements Factory<SellerSelectPresenter> {
  /**
   * Providers are stored, not their values; nothing is resolved until get().
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public SellerSelectPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public SellerSelectPresenter get() {
    // Injection follows construction, so the presenter's constructor cannot use any of the four
    // injected fields.
    SellerSelectPresenter instance = newSellerSelectPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SellerSelectPresenter_MembersInjector.injectIndexServiceImpl(
        instance, indexServiceImplProvider.get());
    SellerSelectPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, shoppingServiceImplProvider.get());
    return instance;
  }

  /**
   * A static alternative to the constructor, taking the same four providers in the same order.
   */
  public static SellerSelectPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new SellerSelectPresenter_Factory(
        lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  public static SellerSelectPresenter newSellerSelectPresenter() {
    return new SellerSelectPresenter();
  }
}
