/*
 * Fills the repository field of a UserServiceImpl that already exists. injectMembers fetches a
 * UserRepository from repositoryProvider on every call and passes it to the static
 * injectRepository. UserServiceImpl_Factory calls that same method directly with its own
 * provider's value.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector implements MembersInjector<UserServiceImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserServiceImpl_MembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserServiceImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new UserServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserServiceImpl instance,
      UserRepository repository) {
    // This replaces any earlier value, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
