/*
 * Produces PayPasswordPresenter instances for Dagger. get() builds a new presenter with its
 * no-argument constructor, then fills it from the three held providers. The lifecycle provider and
 * context go in through the base presenter's injector, and the user service through
 * PayPasswordPresenter_MembersInjector's static setter.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPasswordPresenter_Factory implements Factory<PayPasswordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public PayPasswordPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public PayPasswordPresenter get() {
    // Each call makes a new presenter and asks each provider for its value once. Whether
    // presenters share a user service depends on that provider.
    PayPasswordPresenter instance = newPayPasswordPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PayPasswordPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static PayPasswordPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new PayPasswordPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Creates the presenter without any injection, so its fields stay unset until the injector
   * setters run.
   */
  public static PayPasswordPresenter newPayPasswordPresenter() {
    return new PayPasswordPresenter();
  }
}
