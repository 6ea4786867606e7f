/*
 * Builds IndexServiceImpl objects. get() makes a new object with the no-argument constructor, then
 * sets its repository through IndexServiceImpl_MembersInjector with a value fetched from
 * repositoryProvider at that moment. Each get() call returns a new instance, and the provider
 * decides whether the repository is shared.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.IndexRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexServiceImpl_Factory implements Factory<IndexServiceImpl> {
  private final Provider<IndexRepository> repositoryProvider;

  public IndexServiceImpl_Factory(Provider<IndexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IndexServiceImpl get() {
    IndexServiceImpl instance = newIndexServiceImpl();
    IndexServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static IndexServiceImpl_Factory create(
      Provider<IndexRepository> repositoryProvider) {
    return new IndexServiceImpl_Factory(repositoryProvider);
  }

  public static IndexServiceImpl newIndexServiceImpl() {
    return new IndexServiceImpl();
  }
}
