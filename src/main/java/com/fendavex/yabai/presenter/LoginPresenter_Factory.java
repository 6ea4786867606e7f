/*
 * Creates LoginPresenter objects with their lifecycle provider, context and user service filled
 * in. get constructs through the no-argument constructor, writes the two base fields through
 * BasePresenter_MembersInjector and then writes the user service through
 * LoginPresenter_MembersInjector. It asks all three providers afresh on each call.
 * newLoginPresenter returns a presenter without injection.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public LoginPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public LoginPresenter get() {
    // The fields stay at their defaults while the constructor body runs.
    LoginPresenter instance = new LoginPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LoginPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new LoginPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * The returned presenter still needs its three fields injected by the caller.
   */
  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
