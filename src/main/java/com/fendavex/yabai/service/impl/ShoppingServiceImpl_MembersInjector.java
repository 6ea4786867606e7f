/*
 * Fills the repository field of a ShoppingServiceImpl that already exists. injectMembers fetches a
 * ShoppingRepository from repositoryProvider on every call and passes it to the static
 * injectRepository. ShoppingServiceImpl_Factory calls that same method directly with its own
 * provider's value.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.ShoppingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingServiceImpl_MembersInjector implements MembersInjector<ShoppingServiceImpl> {
  private final Provider<ShoppingRepository> repositoryProvider;

  public ShoppingServiceImpl_MembersInjector(Provider<ShoppingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShoppingServiceImpl> create(
      Provider<ShoppingRepository> repositoryProvider) {
    return new ShoppingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShoppingServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ShoppingServiceImpl instance,
      ShoppingRepository repository) {
    // This replaces any earlier value on the instance, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
