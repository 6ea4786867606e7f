/*
 * Builds BusinessApplyStatusPresenter objects for Dagger from three providers. get() constructs
 * the presenter and lets BasePresenter_MembersInjector set the lifecycle provider and context. It
 * then sets the single UserServiceImpl field through
 * BusinessApplyStatusPresenter_MembersInjector.injectUserServiceImpl.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessApplyStatusPresenter_Factory implements Factory<BusinessApplyStatusPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public BusinessApplyStatusPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public BusinessApplyStatusPresenter get() {
    // Each call makes a new presenter and reads every provider anew. The fields are set only after
    // construction, so the constructor must not depend on them.
    BusinessApplyStatusPresenter instance = new BusinessApplyStatusPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BusinessApplyStatusPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same three providers in the same order.
   */
  public static BusinessApplyStatusPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BusinessApplyStatusPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Returns the presenter without running any of the three injections above.
   */
  public static BusinessApplyStatusPresenter newBusinessApplyStatusPresenter() {
    return new BusinessApplyStatusPresenter();
  }
}
