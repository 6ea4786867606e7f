/*
 * Fills the injectable fields of a MyCouponPresenter that already exists, as Dagger's
 * MembersInjector for that type. injectMembers asks each of the three held providers for a value
 * and writes it into the instance in order: first the lifecycle provider and context declared on
 * BasePresenter, then userServiceImpl. MyCouponPresenter_Factory also calls the static
 * injectUserServiceImpl, so a presenter built there and one injected here end up with the same
 * fields set.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponPresenter_MembersInjector implements MembersInjector<MyCouponPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public MyCouponPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<MyCouponPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new MyCouponPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(MyCouponPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Writes the field directly, so userServiceImpl must stay visible to this package; a null
   * argument is stored as given.
   */
  public static void injectUserServiceImpl(MyCouponPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
