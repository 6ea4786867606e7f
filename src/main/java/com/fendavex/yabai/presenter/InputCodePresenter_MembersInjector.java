/*
 * Sets the injectable fields of an InputCodePresenter that already exists, using three providers
 * stored at construction. Each injectMembers call asks every provider for a value, so one
 * injection makes three get() calls. The two fields the presenter shares with other presenters are
 * written through BasePresenter_MembersInjector, and the user service is written last through this
 * class's own static helper.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputCodePresenter_MembersInjector implements MembersInjector<InputCodePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public InputCodePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<InputCodePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new InputCodePresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(InputCodePresenter instance) {
    // The shared base fields go in before the presenter's own field. If a later provider throws,
    // the instance keeps only these two.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(InputCodePresenter instance,
      UserServiceImpl userServiceImpl) {
    // This is a direct field write from the same package, so the field cannot be private. A null
    // instance throws NullPointerException here.
    instance.userServiceImpl = userServiceImpl;
  }
}
