/*
 * Fills the repository field of a BlossomServiceImpl that already exists. injectMembers fetches a
 * BlossomRepository from repositoryProvider on every call and passes it to the static
 * injectRepository. BlossomServiceImpl_Factory calls that same method directly with its own
 * provider's value.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.BlossomRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomServiceImpl_MembersInjector implements MembersInjector<BlossomServiceImpl> {
  private final Provider<BlossomRepository> repositoryProvider;

  public BlossomServiceImpl_MembersInjector(Provider<BlossomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BlossomServiceImpl> create(
      Provider<BlossomRepository> repositoryProvider) {
    return new BlossomServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BlossomServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(BlossomServiceImpl instance,
      BlossomRepository repository) {
    // This replaces any earlier value, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
