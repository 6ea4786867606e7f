/*
 * Writes four fields into an existing MainSellerPresenter using providers captured at
 * construction. injectMembers requests one value from each provider per call and writes the
 * lifecycle provider and context through BasePresenter_MembersInjector, then the user and shopping
 * services through the static helpers below. MainSellerPresenter_Factory.get reuses those helpers,
 * so a factory-built presenter and an injected one end up with the same fields set.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSellerPresenter_MembersInjector implements MembersInjector<MainSellerPresenter> {
  /**
   * The providers are final and assigned once. Injecting two presenters makes eight provider
   * requests in total.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MainSellerPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<MainSellerPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MainSellerPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(MainSellerPresenter instance) {
    // The base pair is written first. A failure in the context provider leaves only the lifecycle
    // provider set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(MainSellerPresenter instance,
      UserServiceImpl userServiceImpl) {
    // Direct assignment to a field visible within the package. A second call replaces the earlier
    // value.
    instance.userServiceImpl = userServiceImpl;
  }

  public static void injectShoppingServiceImpl(MainSellerPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // Like the user service helper, it does no null check. A null instance throws
    // NullPointerException.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
