/*
 * Injects a BindBrushPresenter that was constructed elsewhere. injectMembers reads the lifecycle,
 * context and BlossomServiceImpl providers in that order, sets the first two through
 * BasePresenter_MembersInjector and then writes blossomServiceImpl through the static setter
 * below, which BindBrushPresenter_Factory also calls.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing BindBrushPresenter, in the same order as the factory's
 * get().
 */
public final class BindBrushPresenter_MembersInjector implements MembersInjector<BindBrushPresenter> {
  /**
   * Providers are resolved at injection time, so every injectMembers call gets current values.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Source of the BlossomServiceImpl written into the presenter.
   */
  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  /**
   * Only stores the providers; nothing is resolved or checked here.
   */
  public BindBrushPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  public static MembersInjector<BindBrushPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BindBrushPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider);
  }

  /**
   * A throwing provider stops injection partway, leaving the earlier fields set and the later ones
   * as they were.
   */
  @Override
  public void injectMembers(BindBrushPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
  }

  /**
   * Static so the factory can set this field; it assigns directly, and null clears it.
   */
  public static void injectBlossomServiceImpl(BindBrushPresenter instance, BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }
}
