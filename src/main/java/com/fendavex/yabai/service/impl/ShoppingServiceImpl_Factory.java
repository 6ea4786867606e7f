/*
 * Builds ShoppingServiceImpl objects. get() makes a new object with the no-argument constructor,
 * then sets its repository through ShoppingServiceImpl_MembersInjector with a value fetched from
 * repositoryProvider at that moment. Each get() call returns a new instance, and the provider
 * decides whether the repository is shared between them.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.ShoppingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingServiceImpl_Factory implements Factory<ShoppingServiceImpl> {
  private final Provider<ShoppingRepository> repositoryProvider;

  public ShoppingServiceImpl_Factory(Provider<ShoppingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShoppingServiceImpl get() {
    ShoppingServiceImpl instance = newShoppingServiceImpl();
    ShoppingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ShoppingServiceImpl_Factory create(
      Provider<ShoppingRepository> repositoryProvider) {
    return new ShoppingServiceImpl_Factory(repositoryProvider);
  }

  public static ShoppingServiceImpl newShoppingServiceImpl() {
    return new ShoppingServiceImpl();
  }
}
