/*
 * Fills four fields of an existing MainPresenter from providers that stay fixed for the injector's
 * life. injectMembers writes the base-presenter pair through BasePresenter_MembersInjector and
 * then the user and shopping services through this class's static helpers.
 * MainPresenter_Factory.get calls the same helpers, so both routes write identical fields. Every
 * injectMembers call asks each provider again, so four requests happen per call.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * The four final providers are set only by the constructor, which is reached through create or
   * directly.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MainPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MainPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // The order is fixed: lifecycle provider, context, user service, shopping service. A throwing
    // provider stops the sequence at its own step.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(MainPresenter instance,
      UserServiceImpl userServiceImpl) {
    // This writes straight to a field visible within the package and replaces any earlier value.
    instance.userServiceImpl = userServiceImpl;
  }

  public static void injectShoppingServiceImpl(MainPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // The same kind of direct write as the user service helper. A null instance throws
    // NullPointerException.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
