/*
 * Builds UserServiceImpl objects. get() makes a new object with the no-argument constructor, then
 * sets its repository through UserServiceImpl_MembersInjector with a value fetched from
 * repositoryProvider at that moment. Each get() call returns a new instance, and the provider
 * decides whether the repository is shared.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserServiceImpl_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserServiceImpl get() {
    UserServiceImpl instance = newUserServiceImpl();
    UserServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserServiceImpl_Factory create(Provider<UserRepository> repositoryProvider) {
    return new UserServiceImpl_Factory(repositoryProvider);
  }

  public static UserServiceImpl newUserServiceImpl() {
    return new UserServiceImpl();
  }
}
