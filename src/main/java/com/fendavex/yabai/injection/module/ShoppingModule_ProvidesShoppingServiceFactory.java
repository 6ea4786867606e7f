/*
 * Produces ShoppingService for Dagger. The factory keeps a ShoppingModule and a provider of
 * ShoppingServiceImpl, and get() feeds one to the other through providesShoppingService. The
 * static proxy applies the same module call to objects a caller already has.
 */
package com.fendavex.yabai.injection.module;

import com.fendavex.yabai.service.ShoppingService;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingModule_ProvidesShoppingServiceFactory
    implements Factory<ShoppingService> {
  private final ShoppingModule module;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public ShoppingModule_ProvidesShoppingServiceFactory(
      ShoppingModule module, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.module = module;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Every call asks the provider again and passes the result straight to the module. A null return
   * becomes a NullPointerException carrying the message below.
   */
  @Override
  public ShoppingService get() {
    return Preconditions.checkNotNull(
        module.providesShoppingService(shoppingServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShoppingModule_ProvidesShoppingServiceFactory create(ShoppingModule module,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new ShoppingModule_ProvidesShoppingServiceFactory(module, shoppingServiceImplProvider);
  }

  /**
   * Skips the provider entirely, so it uses exactly the implementation passed in.
   */
  public static ShoppingService proxyProvidesShoppingService(ShoppingModule instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesShoppingService(shoppingServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
