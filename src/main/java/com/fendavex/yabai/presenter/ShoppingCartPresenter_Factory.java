/*
 * Each get() call returns a new ShoppingCartPresenter. The factory builds it with the no-argument
 * constructor, sets the base lifecycle provider and context, and then sets the shopping service.
 * The service field is set through ShoppingCartPresenter_MembersInjector's static setter, so both
 * classes write that field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCartPresenter_Factory implements Factory<ShoppingCartPresenter> {
  /**
   * All three providers are read at every get(), never cached here.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public ShoppingCartPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * The order is fixed: construction first, then the base fields, then the shopping service. The
   * constructor therefore sees none of them.
   */
  @Override
  public ShoppingCartPresenter get() {
    ShoppingCartPresenter instance = newShoppingCartPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ShoppingCartPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static ShoppingCartPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new ShoppingCartPresenter_Factory(
        lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Returns a presenter with none of the three fields injected yet.
   */
  public static ShoppingCartPresenter newShoppingCartPresenter() {
    return new ShoppingCartPresenter();
  }
}
