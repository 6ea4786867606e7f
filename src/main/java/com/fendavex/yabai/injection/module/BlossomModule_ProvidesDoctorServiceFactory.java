/*
 * Supplies BlossomService instances to Dagger by passing a BlossomServiceImpl from a provider
 * through BlossomModule.providesDoctorService and rejecting a null result. get() is the instance
 * path. The static proxy method runs the same module call and null check on objects the caller
 * supplies.
 */
package com.fendavex.yabai.injection.module;

import com.fendavex.yabai.service.BlossomService;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlossomModule_ProvidesDoctorServiceFactory implements Factory<BlossomService> {
  private final BlossomModule module;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  public BlossomModule_ProvidesDoctorServiceFactory(
      BlossomModule module, Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.module = module;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  /**
   * Asks the provider for an implementation on every call, so whether instances are reused depends
   * on how that provider is scoped. A null from the module method throws NullPointerException with
   * the message below.
   */
  @Override
  public BlossomService get() {
    return Preconditions.checkNotNull(
        module.providesDoctorService(blossomServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BlossomModule_ProvidesDoctorServiceFactory create(BlossomModule module,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BlossomModule_ProvidesDoctorServiceFactory(module, blossomServiceImplProvider);
  }

  public static BlossomService proxyProvidesDoctorService(BlossomModule instance,
      BlossomServiceImpl blossomServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesDoctorService(blossomServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
