/*
 * Injects the lifecycle provider, context and user service into a ChoseAddressPresenter built
 * elsewhere, following the order used by ChoseAddressPresenter_Factory.get(). The three providers
 * are kept as given and queried only when injectMembers runs. Calling it again on the same
 * presenter replaces all three values with new lookups.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoseAddressPresenter_MembersInjector
    implements MembersInjector<ChoseAddressPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ChoseAddressPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<ChoseAddressPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ChoseAddressPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(ChoseAddressPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * The factory calls this helper directly. The direct field write relies on the field being
   * reachable from this package, which means it is not private.
   */
  public static void injectUserServiceImpl(
      ChoseAddressPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
