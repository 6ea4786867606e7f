/*
 * Supplies MyInvitationPresenter instances through Dagger's Factory interface. get() constructs
 * the presenter with its no-argument constructor. It then sets the lifecycle provider and context
 * inherited from BasePresenter and the userServiceImpl field, using the same static setters that
 * MyInvitationPresenter_MembersInjector relies on.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInvitationPresenter_Factory implements Factory<MyInvitationPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public MyInvitationPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public MyInvitationPresenter get() {
    // Every get() builds a fresh presenter and queries each of the three providers once, since
    // nothing is cached in this factory.
    MyInvitationPresenter instance = newMyInvitationPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyInvitationPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static MyInvitationPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new MyInvitationPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Being static, this can be called without a factory instance; the presenter it returns has none
   * of its injected fields set.
   */
  public static MyInvitationPresenter newMyInvitationPresenter() {
    return new MyInvitationPresenter();
  }
}
