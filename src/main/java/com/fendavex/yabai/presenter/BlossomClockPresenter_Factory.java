/*
 * Builds BlossomClockPresenter instances for Dagger. get() runs the no-argument constructor, sets
 * the lifecycle and context through BasePresenter_MembersInjector, and then passes a
 * BlossomServiceImpl from its provider to
 * BlossomClockPresenter_MembersInjector.injectBlossomServiceImpl.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BlossomClockPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class BlossomClockPresenter_Factory implements Factory<BlossomClockPresenter> {
  /**
   * Lifecycle value is fetched from this provider on every get().
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the BlossomServiceImpl, read after the two base-class values.
   */
  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  /**
   * Stores the providers as given; a null one fails only inside get().
   */
  public BlossomClockPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  /**
   * Returns a new presenter on every call, with its fields injected in a fixed order.
   */
  @Override
  public BlossomClockPresenter get() {
    // The constructor cannot see injected values, since every field is assigned after it returns.
    BlossomClockPresenter instance = newBlossomClockPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // If this provider throws, the presenter is discarded with only its base fields set.
    BlossomClockPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BlossomClockPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BlossomClockPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider);
  }

  /**
   * Builds a BlossomClockPresenter without injection, so its fields start unset.
   */
  public static BlossomClockPresenter newBlossomClockPresenter() {
    return new BlossomClockPresenter();
  }
}
