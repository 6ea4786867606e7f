/*
 * Creates ProductDetailPresenter objects for Dagger with every injected field set. get() calls the
 * no-argument constructor, then reads each of the four held providers once and passes the values
 * on. The lifecycle provider and context go to the base presenter's injector, and the shopping and
 * user services go to ProductDetailPresenter_MembersInjector's static setters. The presenter is
 * returned only after all four fields are written.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailPresenter_Factory implements Factory<ProductDetailPresenter> {
  /**
   * The providers are stored as given and never read in the constructor, so building the factory
   * builds no dependency.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ProductDetailPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public ProductDetailPresenter get() {
    ProductDetailPresenter instance = newProductDetailPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The two service setters are independent assignments, so their order here does not change the
    // result.
    ProductDetailPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    ProductDetailPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static ProductDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ProductDetailPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Bare construction only: a presenter from here has none of its four fields set.
   */
  public static ProductDetailPresenter newProductDetailPresenter() {
    return new ProductDetailPresenter();
  }
}
