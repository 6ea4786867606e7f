/*
 * Supplies InputCodePresenter instances that use the user service. get() constructs the presenter
 * with no arguments and injects the inherited lifecycle provider and context through
 * BasePresenter_MembersInjector. It then sets the user service via
 * InputCodePresenter_MembersInjector's static setter. Each provider is read once per request.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputCodePresenter_Factory implements Factory<InputCodePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public InputCodePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  /**
   * A new presenter on every call, returned only when all three fields hold provider results.
   */
  @Override
  public InputCodePresenter get() {
    InputCodePresenter instance = newInputCodePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    InputCodePresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static InputCodePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new InputCodePresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Yields a presenter whose injected fields are unset, so it is not ready to use on its own.
   */
  public static InputCodePresenter newInputCodePresenter() {
    return new InputCodePresenter();
  }
}
