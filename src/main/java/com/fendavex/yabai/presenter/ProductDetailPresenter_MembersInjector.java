/*
 * Sets the injectable fields on a ProductDetailPresenter that was constructed elsewhere.
 * injectMembers takes one value from each of its four providers per call. It writes the base
 * presenter's lifecycle provider and context first, then the shopping and user services. The two
 * static setters at the bottom are the one place those service fields are written, and the
 * matching factory calls them too.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailPresenter_MembersInjector implements MembersInjector<ProductDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ProductDetailPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  /**
   * Only wraps the providers. Nothing is fetched until injectMembers is called.
   */
  public static MembersInjector<ProductDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ProductDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(ProductDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    // A second injectMembers call on the same presenter overwrites every field with new provider
    // results.
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null service is stored as it is. The field must be
   * reachable from this package.
   */
  public static void injectShoppingServiceImpl(ProductDetailPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }

  public static void injectUserServiceImpl(ProductDetailPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
