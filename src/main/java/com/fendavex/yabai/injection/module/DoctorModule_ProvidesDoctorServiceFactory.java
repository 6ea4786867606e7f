/*
 * Hands DoctorService instances to Dagger. get() pulls a DoctorServiceImpl from the injected
 * provider, passes it to DoctorModule.providesDoctorService and returns the result only if it is
 * non-null. The static proxy performs the same call and check for callers that already hold the
 * module and the implementation.
 */
package com.fendavex.yabai.injection.module;

import com.fendavex.yabai.service.DoctorService;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoctorModule_ProvidesDoctorServiceFactory implements Factory<DoctorService> {
  private final DoctorModule module;

  private final Provider<DoctorServiceImpl> doctorServiceImplProvider;

  public DoctorModule_ProvidesDoctorServiceFactory(
      DoctorModule module, Provider<DoctorServiceImpl> doctorServiceImplProvider) {
    this.module = module;
    this.doctorServiceImplProvider = doctorServiceImplProvider;
  }

  /**
   * The provider is asked again on each call. A null return from the module throws
   * NullPointerException instead of reaching the injection site.
   */
  @Override
  public DoctorService get() {
    return Preconditions.checkNotNull(
        module.providesDoctorService(doctorServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoctorModule_ProvidesDoctorServiceFactory create(DoctorModule module,
      Provider<DoctorServiceImpl> doctorServiceImplProvider) {
    return new DoctorModule_ProvidesDoctorServiceFactory(module, doctorServiceImplProvider);
  }

  public static DoctorService proxyProvidesDoctorService(DoctorModule instance,
      DoctorServiceImpl doctorServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesDoctorService(doctorServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
