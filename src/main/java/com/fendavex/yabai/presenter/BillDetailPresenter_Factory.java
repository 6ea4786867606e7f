/*
 * Builds BillDetailPresenter objects with the no-argument constructor, then reads three providers
 * and assigns the lifecycle provider, context and user service in that order. The user service
 * goes through BillDetailPresenter_MembersInjector's static setter rather than a direct
 * assignment.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BillDetailPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class BillDetailPresenter_Factory implements Factory<BillDetailPresenter> {
  /**
   * A provider, so the lifecycle value is read again on every get() rather than fixed at
   * construction.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Just keeps the providers; a null provider fails only when get() reaches it.
   */
  public BillDetailPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  /**
   * Each call returns a newly constructed presenter.
   */
  @Override
  public BillDetailPresenter get() {
    // Field injection follows the constructor, so the constructor cannot use injected values.
    BillDetailPresenter instance = newBillDetailPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    // The context is set after the lifecycle provider; if this get() throws, only the lifecycle
    // field is set.
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BillDetailPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static BillDetailPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BillDetailPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Static so the presenter can be built without the factory; it then lacks all injected values.
   */
  public static BillDetailPresenter newBillDetailPresenter() {
    return new BillDetailPresenter();
  }
}
