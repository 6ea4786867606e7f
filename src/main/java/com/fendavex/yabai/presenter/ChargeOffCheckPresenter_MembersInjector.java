/*
 * Sets the four dependencies of an existing ChargeOffCheckPresenter from providers kept since
 * construction. injectMembers fills the base presenter's lifecycle provider and context through
 * its static setters, then the user service, then the order service. The two static setters for
 * those services are also called by ChargeOffCheckPresenter_Factory, so a presenter wired either
 * way ends up with the same fields set.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeOffCheckPresenter_MembersInjector implements MembersInjector<ChargeOffCheckPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public ChargeOffCheckPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  public static MembersInjector<ChargeOffCheckPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new ChargeOffCheckPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider, orderServiceImplProvider);
  }

  @Override
  public void injectMembers(ChargeOffCheckPresenter instance) {
    // All four providers are asked again on every call. If one throws, the fields assigned before
    // it keep their new values and the rest keep their old ones.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
  }

  /**
   * Direct assignments with no null check. The target fields must remain visible from this package
   * for these writes to compile.
   */
  public static void injectUserServiceImpl(ChargeOffCheckPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }

  public static void injectOrderServiceImpl(ChargeOffCheckPresenter instance,
      OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }
}
