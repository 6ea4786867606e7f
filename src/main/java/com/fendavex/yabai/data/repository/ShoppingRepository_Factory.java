/*
 * Supplies ShoppingRepository objects to Dagger from one stateless factory instance.
 */
package com.fendavex.yabai.data.repository;

import dagger.internal.Factory;

public final class ShoppingRepository_Factory implements Factory<ShoppingRepository> {
  private static final ShoppingRepository_Factory INSTANCE = new ShoppingRepository_Factory();

  @Override
  public ShoppingRepository get() {
    // Nothing is cached; each get() constructs a new repository.
    return new ShoppingRepository();
  }

  public static ShoppingRepository_Factory create() {
    return INSTANCE;
  }
}
