/*
 * Injects the lifecycle provider and context declared by the base presenter, then the doctor
 * service and the user service, into a DoctorDetailPresenter that already exists. The sequence is
 * the same as DoctorDetailPresenter_Factory.get(). Each of the four providers is kept as given and
 * asked for a value on every injectMembers call, so repeated injection overwrites all four fields.
 * The two static helpers are the only place in these classes that write the service fields.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorDetailPresenter_MembersInjector
    implements MembersInjector<DoctorDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DoctorServiceImpl> doctorServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public DoctorDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.doctorServiceImplProvider = doctorServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<DoctorDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new DoctorDetailPresenter_MembersInjector(
        lifecycleProvider, contextProvider, doctorServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(DoctorDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectDoctorServiceImpl(instance, doctorServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Public and static so DoctorDetailPresenter_Factory can set the field on a presenter it has
   * just constructed. The direct write needs the field to be visible from this package.
   */
  public static void injectDoctorServiceImpl(
      DoctorDetailPresenter instance, DoctorServiceImpl doctorServiceImpl) {
    instance.doctorServiceImpl = doctorServiceImpl;
  }

  /**
   * Separate from the doctor-service helper so each field can be set on its own. The factory calls
   * them in turn.
   */
  public static void injectUserServiceImpl(
      DoctorDetailPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
