/*
 * Creates DefaultPresenter instances that need only the two values the base presenter declares,
 * the lifecycle provider and the context. The constructor only stores their providers. get()
 * builds a new presenter with the no-argument constructor, then injects the lifecycle provider
 * followed by the context, querying each provider on every call.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPresenter_Factory implements Factory<DefaultPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public DefaultPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPresenter get() {
    // There is no subclass field to inject, so the helpers from BasePresenter_MembersInjector are
    // the only setters used.
    DefaultPresenter instance = new DefaultPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DefaultPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new DefaultPresenter_Factory(lifecycleProvider, contextProvider);
  }

  /**
   * Gives back a presenter with neither the lifecycle provider nor the context set by this method.
   */
  public static DefaultPresenter newDefaultPresenter() {
    return new DefaultPresenter();
  }
}
