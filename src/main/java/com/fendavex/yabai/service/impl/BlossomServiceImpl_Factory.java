/*
 * Builds BlossomServiceImpl objects. get() makes a new object with the no-argument constructor,
 * then sets its repository through BlossomServiceImpl_MembersInjector with a value fetched from
 * repositoryProvider at that moment. Each get() call returns a new instance, and the provider
 * decides whether the repository is shared between them.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.BlossomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlossomServiceImpl_Factory implements Factory<BlossomServiceImpl> {
  private final Provider<BlossomRepository> repositoryProvider;

  public BlossomServiceImpl_Factory(Provider<BlossomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BlossomServiceImpl get() {
    BlossomServiceImpl instance = newBlossomServiceImpl();
    BlossomServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static BlossomServiceImpl_Factory create(
      Provider<BlossomRepository> repositoryProvider) {
    return new BlossomServiceImpl_Factory(repositoryProvider);
  }

  public static BlossomServiceImpl newBlossomServiceImpl() {
    return new BlossomServiceImpl();
  }
}
