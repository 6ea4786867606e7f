/*
 * Builds DoctorServiceImpl objects. get() makes a new object with the no-argument constructor,
 * then sets its repository through DoctorServiceImpl_MembersInjector with a value fetched from
 * repositoryProvider at that moment. Each get() call returns a new instance, and the provider
 * decides whether the repository is shared between them.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.DoctorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorServiceImpl_Factory implements Factory<DoctorServiceImpl> {
  private final Provider<DoctorRepository> repositoryProvider;

  public DoctorServiceImpl_Factory(Provider<DoctorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DoctorServiceImpl get() {
    DoctorServiceImpl instance = newDoctorServiceImpl();
    DoctorServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static DoctorServiceImpl_Factory create(
      Provider<DoctorRepository> repositoryProvider) {
    return new DoctorServiceImpl_Factory(repositoryProvider);
  }

  public static DoctorServiceImpl newDoctorServiceImpl() {
    return new DoctorServiceImpl();
  }
}
