/*
 * Creates a new BlossomResultPresenter on every get() call and fills it with four values. The
 * lifecycle provider and the Context are written through BasePresenter_MembersInjector. The
 * blossom and user services are written through the static setters of
 * BlossomResultPresenter_MembersInjector, so the factory and the injector always share one way of
 * setting those fields. The constructor and create() only store providers; nothing is read from
 * them until get() runs.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BlossomResultPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class BlossomResultPresenter_Factory implements Factory<BlossomResultPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Keeps the four providers unread. Each get() reads every one of them exactly once.
   */
  public BlossomResultPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public BlossomResultPresenter get() {
    // Construction happens before injection, so the presenter's constructor runs while all four
    // fields are still unset.
    BlossomResultPresenter instance = newBlossomResultPresenter();
    // Order of the writes: lifecycle provider, Context, blossom service, user service. A throwing
    // provider stops get() before the instance is returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BlossomResultPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    BlossomResultPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static BlossomResultPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    // Only forwards the providers to the constructor; it does no other work.
    return new BlossomResultPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Gives a presenter with no dependencies set, for callers that fill it in by other means.
   */
  public static BlossomResultPresenter newBlossomResultPresenter() {
    return new BlossomResultPresenter();
  }
}
