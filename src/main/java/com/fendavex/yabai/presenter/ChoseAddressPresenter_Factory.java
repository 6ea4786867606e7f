/*
 * Produces ChoseAddressPresenter instances: get() runs the no-argument constructor and then
 * injects, in order, the lifecycle provider and context declared on the base presenter and the
 * user service held by the subclass. The providers stay unresolved until get() runs, and every
 * call makes a new presenter from fresh provider lookups. The user service is written by
 * ChoseAddressPresenter_MembersInjector's static helper, which keeps one assignment path for both
 * classes.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoseAddressPresenter_Factory
    implements Factory<ChoseAddressPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ChoseAddressPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public ChoseAddressPresenter get() {
    ChoseAddressPresenter instance = new ChoseAddressPresenter();
    // The base presenter's fields are filled before the user service, the same sequence
    // injectMembers follows.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChoseAddressPresenter_MembersInjector.injectUserServiceImpl(
        instance, userServiceImplProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor. It stores the three providers
   * without calling any of them.
   */
  public static ChoseAddressPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ChoseAddressPresenter_Factory(
        lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Returns a presenter whose lifecycle provider, context and user service are not set by this
   * method, unlike get().
   */
  public static ChoseAddressPresenter newChoseAddressPresenter() {
    return new ChoseAddressPresenter();
  }
}
