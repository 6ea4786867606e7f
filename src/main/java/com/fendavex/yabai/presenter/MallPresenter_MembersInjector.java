/*
 * Injects the fields of a MallPresenter that already exists. injectMembers pulls one value from
 * each of its four providers. It assigns the base fields first, then the shopping service and the
 * doctor service. The two static setters are shared with MallPresenter_Factory, so a change to how
 * either service field is filled applies to both construction paths.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallPresenter_MembersInjector implements MembersInjector<MallPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  private final Provider<DoctorServiceImpl> doctorServiceImplProvider;

  public MallPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
    this.doctorServiceImplProvider = doctorServiceImplProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on that contract and not on
   * this class.
   */
  public static MembersInjector<MallPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider) {
    return new MallPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider, doctorServiceImplProvider);
  }

  @Override
  public void injectMembers(MallPresenter instance) {
    // Calling this twice on one presenter asks all four providers again and overwrites every
    // field, including ones already set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    injectDoctorServiceImpl(instance, doctorServiceImplProvider.get());
  }

  public static void injectShoppingServiceImpl(MallPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // This is a plain assignment with no null check, so passing null clears the field.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }

  public static void injectDoctorServiceImpl(MallPresenter instance,
      DoctorServiceImpl doctorServiceImpl) {
    // Writes doctorServiceImpl directly from this package, so that field must not be private in
    // MallPresenter.
    instance.doctorServiceImpl = doctorServiceImpl;
  }
}
