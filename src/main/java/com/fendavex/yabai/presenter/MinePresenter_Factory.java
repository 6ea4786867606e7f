/*
 * Creates MinePresenter objects with their lifecycle provider, context, user service and shopping
 * service filled in. get() builds the presenter through newMinePresenter and lets
 * BasePresenter_MembersInjector set the two base fields. It then calls
 * MinePresenter_MembersInjector's static setters for the user and shopping services. Four provider
 * calls happen on every get().
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  /**
   * The providers are kept as given with no null check. A missing provider surfaces as
   * NullPointerException only when get() runs.
   */
  public MinePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public MinePresenter get() {
    // No presenter is cached, so two get() calls yield two separate objects.
    MinePresenter instance = newMinePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The user service is set before the shopping service, but neither write depends on the other.
    MinePresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    MinePresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static MinePresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MinePresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * Runs the constructor alone and leaves all injection to the caller.
   */
  public static MinePresenter newMinePresenter() {
    return new MinePresenter();
  }
}
