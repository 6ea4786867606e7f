/*
 * Fills the four injected fields of a BlossomResultPresenter that already exists. injectMembers
 * reads each stored provider once, sends the lifecycle provider and the Context to
 * BasePresenter_MembersInjector, and then applies its own two static setters.
 * BlossomResultPresenter_Factory calls those same setters, so they are the single place where
 * blossomServiceImpl and userServiceImpl get assigned.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing BlossomResultPresenter, in the same order as the
 * factory's get().
 */
public final class BlossomResultPresenter_MembersInjector implements MembersInjector<BlossomResultPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Records the providers without calling them. Providers are consulted only when injectMembers is
   * invoked.
   */
  public BlossomResultPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<BlossomResultPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BlossomResultPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(BlossomResultPresenter instance) {
    // Four provider reads per call, base fields first. An exception from a later provider leaves
    // the earlier fields already set on the instance.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Plain field assignment, which requires blossomServiceImpl to be at least package-visible. A
   * null value is stored as given.
   */
  public static void injectBlossomServiceImpl(BlossomResultPresenter instance, BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }

  /**
   * Overwrites userServiceImpl on each call, so a second injection replaces the earlier service
   * object.
   */
  public static void injectUserServiceImpl(BlossomResultPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
