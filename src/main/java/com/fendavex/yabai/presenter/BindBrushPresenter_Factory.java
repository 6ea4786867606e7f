/*
 * Creates BindBrushPresenter instances by calling the no-argument constructor, then filling its
 * fields from three providers. The lifecycle and context go through BasePresenter_MembersInjector
 * first, then a BlossomServiceImpl rather than a user service goes into blossomServiceImpl through
 * BindBrushPresenter_MembersInjector.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BindBrushPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class BindBrushPresenter_Factory implements Factory<BindBrushPresenter> {
  /**
   * Read through the provider on every get() rather than once.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Provides the BlossomServiceImpl that ends up in the presenter's blossomServiceImpl field.
   */
  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  /**
   * The providers are kept without being called or null-checked.
   */
  public BindBrushPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  @Override
  public BindBrushPresenter get() {
    // The constructor runs with blossomServiceImpl and the base fields still unset.
    BindBrushPresenter instance = newBindBrushPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Resolved after the base fields, so a failure here leaves those two already assigned.
    BindBrushPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    return instance;
  }

  public static BindBrushPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BindBrushPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider);
  }

  /**
   * Static so the presenter can be built without the factory; none of its fields are injected
   * then.
   */
  public static BindBrushPresenter newBindBrushPresenter() {
    return new BindBrushPresenter();
  }
}
