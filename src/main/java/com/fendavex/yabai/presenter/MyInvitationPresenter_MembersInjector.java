/*
 * Injects the fields of an existing MyInvitationPresenter as Dagger's MembersInjector for that
 * type. injectMembers pulls one value from each stored provider and assigns them in a fixed order:
 * the BasePresenter lifecycle provider, then its context, then userServiceImpl.
 * MyInvitationPresenter_Factory calls the static injectUserServiceImpl too, so both construction
 * paths populate the same field.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInvitationPresenter_MembersInjector implements MembersInjector<MyInvitationPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public MyInvitationPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<MyInvitationPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new MyInvitationPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(MyInvitationPresenter instance) {
    // Calling injectMembers again on the same presenter overwrites these fields with fresh
    // provider values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * This is a plain field assignment, so userServiceImpl must be non-private within this package.
   */
  public static void injectUserServiceImpl(MyInvitationPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
