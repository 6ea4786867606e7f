/*
 * Completes a MinePresenter built elsewhere by assigning its lifecycle provider, context, user
 * service and shopping service. injectMembers draws one value from each provider. It writes the
 * base fields through BasePresenter_MembersInjector before its own two setters. Those setters are
 * static and MinePresenter_Factory also uses them, so the factory path and the injection path fill
 * the presenter the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MinePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Returns the interface type, so callers are not tied to this concrete class.
   */
  public static MembersInjector<MinePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MinePresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // Repeated calls ask all four providers again and overwrite every field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(MinePresenter instance,
      UserServiceImpl userServiceImpl) {
    // This is a direct assignment with no check. userServiceImpl must stay non-private so this
    // package can reach it.
    instance.userServiceImpl = userServiceImpl;
  }

  public static void injectShoppingServiceImpl(MinePresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // Also called from MinePresenter_Factory.get(), so changing it changes both ways of wiring a
    // presenter.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
