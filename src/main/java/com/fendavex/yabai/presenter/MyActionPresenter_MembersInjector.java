/*
 * Injects the fields of a MyActionPresenter that was constructed elsewhere. injectMembers takes
 * one value from each of its three providers. It writes the lifecycle provider and context through
 * BasePresenter_MembersInjector, then the user service. The static injectUserServiceImpl is shared
 * with MyActionPresenter_Factory, so both paths set that field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActionPresenter_MembersInjector implements MembersInjector<MyActionPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public MyActionPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<MyActionPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new MyActionPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(MyActionPresenter instance) {
    // Each call asks the providers again and replaces any values already in the fields.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(MyActionPresenter instance,
      UserServiceImpl userServiceImpl) {
    // This is a plain field write with no null check. The field must remain visible to this
    // package.
    instance.userServiceImpl = userServiceImpl;
  }
}
