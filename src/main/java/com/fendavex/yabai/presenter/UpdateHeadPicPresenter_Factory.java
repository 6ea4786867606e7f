/*
 * Supplies ready UpdateHeadPicPresenter objects: get() constructs one, then sets the lifecycle
 * provider and context through BasePresenter_MembersInjector and the user service through
 * UpdateHeadPicPresenter_MembersInjector. Only the providers are kept, so values are fetched from
 * them on each get() call.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an UpdateHeadPicPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class UpdateHeadPicPresenter_Factory implements Factory<UpdateHeadPicPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public UpdateHeadPicPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  /**
   * Reads the providers once per call, in the order lifecycle, context, user service. The
   * constructor has finished before these reads, so it cannot use the injected fields.
   */
  @Override
  public UpdateHeadPicPresenter get() {
    UpdateHeadPicPresenter instance = newUpdateHeadPicPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UpdateHeadPicPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static UpdateHeadPicPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new UpdateHeadPicPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Gives back an instance whose injected fields are still unassigned; get() fills them next.
   */
  public static UpdateHeadPicPresenter newUpdateHeadPicPresenter() {
    return new UpdateHeadPicPresenter();
  }
}
