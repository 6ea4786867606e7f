/*
 * Produces MallPresenter objects wired with a lifecycle provider, a context, a shopping service
 * and a doctor service. get() constructs the presenter and assigns the two base-class fields
 * through BasePresenter_MembersInjector. It then sets the two service fields through the static
 * setters of MallPresenter_MembersInjector. Each of the four stored providers is asked once per
 * get() call.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.DoctorServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallPresenter_Factory implements Factory<MallPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  private final Provider<DoctorServiceImpl> doctorServiceImplProvider;

  /**
   * The providers are stored unchanged and unchecked, so a null one fails only later, when get()
   * dereferences it.
   */
  public MallPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
    this.doctorServiceImplProvider = doctorServiceImplProvider;
  }

  @Override
  public MallPresenter get() {
    // Every call returns a distinct presenter, because the factory caches nothing itself.
    MallPresenter instance = newMallPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The two service writes are separate field assignments with no dependency between them. The
    // shopping service is set first, then the doctor service.
    MallPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    MallPresenter_MembersInjector.injectDoctorServiceImpl(instance, doctorServiceImplProvider.get());
    return instance;
  }

  public static MallPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<DoctorServiceImpl> doctorServiceImplProvider) {
    // Gives the same result as the constructor, as a static entry point with the same argument
    // order.
    return new MallPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider, doctorServiceImplProvider);
  }

  /**
   * Exposes the bare constructor, so no fields are injected by this call.
   */
  public static MallPresenter newMallPresenter() {
    return new MallPresenter();
  }
}
