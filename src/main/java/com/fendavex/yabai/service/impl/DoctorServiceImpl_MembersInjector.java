/*
 * Fills the repository field of a DoctorServiceImpl that already exists. injectMembers fetches a
 * DoctorRepository from repositoryProvider on every call and passes it to the static
 * injectRepository. DoctorServiceImpl_Factory calls that same method directly with its own
 * provider's value.
 */
package com.fendavex.yabai.service.impl;

import com.fendavex.yabai.data.repository.DoctorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorServiceImpl_MembersInjector implements MembersInjector<DoctorServiceImpl> {
  private final Provider<DoctorRepository> repositoryProvider;

  public DoctorServiceImpl_MembersInjector(Provider<DoctorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DoctorServiceImpl> create(
      Provider<DoctorRepository> repositoryProvider) {
    return new DoctorServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DoctorServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DoctorServiceImpl instance,
      DoctorRepository repository) {
    // This replaces any earlier value, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
