/*
 * Produces a new BlossomPresenter each time get() is called. The instance is built with its
 * no-argument constructor, and then five values pulled from the stored providers are written into
 * it. The lifecycle provider and the Context go through BasePresenter_MembersInjector. The three
 * service fields go through the static setters of BlossomPresenter_MembersInjector, so this class
 * depends on those setters keeping their names and parameter types. create() and the constructor
 * only record the providers.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BlossomPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class BlossomPresenter_Factory implements Factory<BlossomPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Holds the five providers without reading them. Each one is asked for a value once per get()
   * call.
   */
  public BlossomPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public BlossomPresenter get() {
    // The presenter is constructed before any field is set, so BlossomPresenter's constructor
    // cannot use the Context or any of the services.
    BlossomPresenter instance = newBlossomPresenter();
    // Five provider reads happen per get(): first the two base fields, then the blossom, index and
    // user services. If a provider throws, the partly filled instance is dropped and never
    // returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BlossomPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    BlossomPresenter_MembersInjector.injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    BlossomPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static BlossomPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    // Same as calling the constructor directly; it only forwards the five providers.
    return new BlossomPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider, indexServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Public and static, so callers can obtain a bare presenter with none of its injected fields set
   * and without needing any provider.
   */
  public static BlossomPresenter newBlossomPresenter() {
    return new BlossomPresenter();
  }
}
