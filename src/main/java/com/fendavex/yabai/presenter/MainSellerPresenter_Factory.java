/*
 * Builds MainSellerPresenter objects that carry a user service and a shopping service on top of
 * the shared base fields. get constructs with the no-argument constructor and writes the lifecycle
 * provider and context through BasePresenter_MembersInjector. It then writes the two services
 * through MainSellerPresenter_MembersInjector's static helpers. Four provider requests happen on
 * each call. newMainSellerPresenter hands back a presenter without any of this.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainSellerPresenter_Factory implements Factory<MainSellerPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MainSellerPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public MainSellerPresenter get() {
    // All injection waits until construction is finished, so the constructor cannot use any of the
    // four fields.
    MainSellerPresenter instance = new MainSellerPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The user service goes in before the shopping service. If either provider throws, the
    // presenter being built is dropped.
    MainSellerPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    MainSellerPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static MainSellerPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MainSellerPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * The returned instance has none of its four fields set and must be injected before use.
   */
  public static MainSellerPresenter newMainSellerPresenter() {
    return new MainSellerPresenter();
  }
}
