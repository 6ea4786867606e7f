/*
 * Hands WithdrawRecordPresenter objects to the dependency graph. create stores three providers,
 * and each get() call builds a new presenter and fills it from them. The lifecycle provider and
 * context go in first through BasePresenter_MembersInjector, then the user service through
 * WithdrawRecordPresenter_MembersInjector. No provider is read before get() runs, and every get()
 * reads all three again.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WithdrawRecordPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class WithdrawRecordPresenter_Factory implements Factory<WithdrawRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public WithdrawRecordPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public WithdrawRecordPresenter get() {
    // The constructor takes no arguments, so the presenter's dependencies arrive only by field
    // assignment. Until the last injection below runs, userServiceImpl is still unset.
    WithdrawRecordPresenter instance = newWithdrawRecordPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Uses the members injector's static setter, so this path and injectMembers assign the field
    // the same way.
    WithdrawRecordPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static WithdrawRecordPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new WithdrawRecordPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Returns a bare presenter with none of its injected fields set.
   */
  public static WithdrawRecordPresenter newWithdrawRecordPresenter() {
    return new WithdrawRecordPresenter();
  }
}
