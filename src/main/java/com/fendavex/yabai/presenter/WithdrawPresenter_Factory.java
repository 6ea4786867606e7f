/*
 * Supplies ready WithdrawPresenter objects: get() constructs one, then sets the lifecycle provider
 * and context through BasePresenter_MembersInjector and the user service through
 * WithdrawPresenter_MembersInjector. Only providers are kept, so every get() call reads them
 * afresh.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WithdrawPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class WithdrawPresenter_Factory implements Factory<WithdrawPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public WithdrawPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  /**
   * Each provider is read once per call, in the order lifecycle, context, user service.
   * Construction happens before these reads, so the constructor cannot rely on the fields.
   */
  @Override
  public WithdrawPresenter get() {
    WithdrawPresenter instance = newWithdrawPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    WithdrawPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static WithdrawPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new WithdrawPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Returns a presenter with its injected fields not yet assigned; get() assigns them next.
   */
  public static WithdrawPresenter newWithdrawPresenter() {
    return new WithdrawPresenter();
  }
}
