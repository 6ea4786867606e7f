/*
 * Fills the repository field of an IndexServiceImpl that already exists. injectMembers fetches an
 * IndexRepository from repositoryProvider on every call and passes it to the static
 * injectRepository. IndexServiceImpl_Factory calls that same method directly with its own
 * provider's value.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.IndexRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexServiceImpl_MembersInjector implements MembersInjector<IndexServiceImpl> {
  private final Provider<IndexRepository> repositoryProvider;

  public IndexServiceImpl_MembersInjector(Provider<IndexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<IndexServiceImpl> create(
      Provider<IndexRepository> repositoryProvider) {
    return new IndexServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(IndexServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(IndexServiceImpl instance,
      IndexRepository repository) {
    // This replaces any earlier value, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
