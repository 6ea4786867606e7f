/*
 * Assembles MainPresenter objects that need both a user service and a shopping service. get calls
 * the no-argument constructor and writes the lifecycle provider and context through
 * BasePresenter_MembersInjector. It then writes the two services through
 * MainPresenter_MembersInjector's static helpers, user first and shopping second. Each get asks
 * the four providers once apiece, so two presenters cost eight requests. create only forwards to
 * the constructor.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MainPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public MainPresenter get() {
    // The constructor sees all four fields unset, because injection starts only after it returns.
    MainPresenter instance = new MainPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The two service writes are independent. If the user service provider throws, neither service
    // is set and nothing is returned.
    MainPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    MainPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MainPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * No fields are injected. The caller must fill the base pair and both services before use.
   */
  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}
