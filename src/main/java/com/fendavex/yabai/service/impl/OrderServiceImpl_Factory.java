/*
 * Builds OrderServiceImpl objects. get() makes a new object with the no-argument constructor, then
 * sets its repository through OrderServiceImpl_MembersInjector with a value fetched from
 * repositoryProvider at that moment. Each get() call returns a new instance, and the provider
 * decides whether the repository is shared.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderServiceImpl_Factory implements Factory<OrderServiceImpl> {
  private final Provider<OrderRepository> repositoryProvider;

  public OrderServiceImpl_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderServiceImpl get() {
    OrderServiceImpl instance = newOrderServiceImpl();
    OrderServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static OrderServiceImpl_Factory create(
      Provider<OrderRepository> repositoryProvider) {
    return new OrderServiceImpl_Factory(repositoryProvider);
  }

  public static OrderServiceImpl newOrderServiceImpl() {
    return new OrderServiceImpl();
  }
}
