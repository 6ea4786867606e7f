/*
 * Sets the dependencies of a BusinessApplyStatusPresenter that was built elsewhere. injectMembers
 * reads the three providers in turn. It passes the lifecycle provider and context to
 * BasePresenter_MembersInjector and the UserServiceImpl to injectUserServiceImpl, which
 * BusinessApplyStatusPresenter_Factory also calls.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessApplyStatusPresenter_MembersInjector implements MembersInjector<BusinessApplyStatusPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public BusinessApplyStatusPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<BusinessApplyStatusPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BusinessApplyStatusPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * If a provider throws, the fields after it in this order are left as they were, so a new
   * presenter may end up partly injected.
   */
  @Override
  public void injectMembers(BusinessApplyStatusPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Writes the field directly, so userServiceImpl must be accessible from this package. A null
   * argument is stored as given.
   */
  public static void injectUserServiceImpl(BusinessApplyStatusPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
