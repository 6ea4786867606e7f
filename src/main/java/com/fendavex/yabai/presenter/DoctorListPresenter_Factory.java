/*
 * Creates DoctorListPresenter instances: get() runs the no-argument constructor, injects the base
 * presenter's lifecycle provider and context, and then sets a shopping service field on the
 * subclass. The three providers are held unresolved and are queried on every get(), so each call
 * returns a separate presenter. The shopping service is assigned through
 * DoctorListPresenter_MembersInjector.injectShoppingServiceImpl, which keeps the factory and
 * injector writing that field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorListPresenter_Factory
    implements Factory<DoctorListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public DoctorListPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public DoctorListPresenter get() {
    DoctorListPresenter instance = new DoctorListPresenter();
    // Base values come before the subclass's shopping service, as in injectMembers.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DoctorListPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, shoppingServiceImplProvider.get());
    return instance;
  }

  /**
   * Constructs the factory from the three providers without looking up any value.
   */
  public static DoctorListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new DoctorListPresenter_Factory(
        lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Returns a presenter without the lifecycle provider, context or shopping service that get()
   * would inject.
   */
  public static DoctorListPresenter newDoctorListPresenter() {
    return new DoctorListPresenter();
  }
}
