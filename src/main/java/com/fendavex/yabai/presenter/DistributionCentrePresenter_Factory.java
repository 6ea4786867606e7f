/*
 * Makes DistributionCentrePresenter instances: get() constructs one, sets the base presenter's
 * lifecycle provider and context, and then sets the user service the subclass holds. Storing
 * providers rather than values defers every lookup to get(), and each call yields a new presenter
 * from fresh lookups. The user service goes in through
 * DistributionCentrePresenter_MembersInjector.injectUserServiceImpl, shared with that injector's
 * injectMembers.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistributionCentrePresenter_Factory
    implements Factory<DistributionCentrePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public DistributionCentrePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public DistributionCentrePresenter get() {
    DistributionCentrePresenter instance = new DistributionCentrePresenter();
    // The steps run in a fixed order, base values before the subclass service. A provider that
    // throws stops the build before the presenter is returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DistributionCentrePresenter_MembersInjector.injectUserServiceImpl(
        instance, userServiceImplProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor. None of the providers is called here.
   */
  public static DistributionCentrePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new DistributionCentrePresenter_Factory(
        lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Creates a presenter without any of the injections get() performs, so its lifecycle provider,
   * context and user service stay as the constructor left them.
   */
  public static DistributionCentrePresenter newDistributionCentrePresenter() {
    return new DistributionCentrePresenter();
  }
}
