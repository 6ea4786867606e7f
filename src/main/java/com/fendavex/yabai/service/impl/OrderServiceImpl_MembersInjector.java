/*
 * Fills the repository field of an OrderServiceImpl that already exists. injectMembers fetches an
 * OrderRepository from repositoryProvider on every call and passes it to the static
 * injectRepository. OrderServiceImpl_Factory calls that same method directly with its own
 * provider's value.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.OrderRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderServiceImpl_MembersInjector implements MembersInjector<OrderServiceImpl> {
  private final Provider<OrderRepository> repositoryProvider;

  public OrderServiceImpl_MembersInjector(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OrderServiceImpl> create(
      Provider<OrderRepository> repositoryProvider) {
    return new OrderServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OrderServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(OrderServiceImpl instance,
      OrderRepository repository) {
    // This replaces any earlier value, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
