/*
 * Builds DoctorDetailPresenter instances, which need two services as well as the base presenter's
 * lifecycle provider and context. get() constructs the presenter and injects four values in a
 * fixed order: lifecycle provider, context, doctor service, user service. All four providers are
 * stored unresolved and are queried on each get(), so every call yields a new presenter. Both
 * service fields are set through the static helpers on DoctorDetailPresenter_MembersInjector, the
 * same ones its injectMembers uses.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorDetailPresenter_Factory
    implements Factory<DoctorDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DoctorServiceImpl> doctorServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public DoctorDetailPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.doctorServiceImplProvider = doctorServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public DoctorDetailPresenter get() {
    DoctorDetailPresenter instance = new DoctorDetailPresenter();
    // The base class's two values are injected before either service field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The doctor service is set before the user service, the order injectMembers also follows. A
    // throwing user-service provider therefore leaves no presenter returned even though the doctor
    // service was already looked up.
    DoctorDetailPresenter_MembersInjector.injectDoctorServiceImpl(
        instance, doctorServiceImplProvider.get());
    DoctorDetailPresenter_MembersInjector.injectUserServiceImpl(
        instance, userServiceImplProvider.get());
    return instance;
  }

  /**
   * Takes the four providers in the order the constructor expects: lifecycle, context, doctor
   * service, user service. Swapping the two service providers would not type-check, because their
   * type parameters differ.
   */
  public static DoctorDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new DoctorDetailPresenter_Factory(
        lifecycleProvider, contextProvider, doctorServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Leaves all four values unset by this method, in contrast to get().
   */
  public static DoctorDetailPresenter newDoctorDetailPresenter() {
    return new DoctorDetailPresenter();
  }
}
