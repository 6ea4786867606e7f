/*
 * Builds MyActionPresenter objects carrying a lifecycle provider, a context and a user service.
 * get() constructs a new presenter and assigns the two base-class fields through
 * BasePresenter_MembersInjector. It sets the user service through
 * MyActionPresenter_MembersInjector.injectUserServiceImpl. Each of the three providers is called
 * once per request.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyActionPresenter_Factory implements Factory<MyActionPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * The providers are stored unchecked, so a null one fails later inside get().
   */
  public MyActionPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public MyActionPresenter get() {
    // This factory holds no presenter, so every get() yields a separate object.
    MyActionPresenter instance = newMyActionPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This uses the same static setter as the members injector, keeping both wiring paths
    // consistent.
    MyActionPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static MyActionPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new MyActionPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Calls only the constructor, and no field is injected here.
   */
  public static MyActionPresenter newMyActionPresenter() {
    return new MyActionPresenter();
  }
}
