/*
 * Builds BrushScorePresenter objects for Dagger by calling the no-argument constructor and then
 * filling four fields from four injected providers. The lifecycle provider and context go into the
 * base presenter through BasePresenter_MembersInjector. The BlossomServiceImpl and UserServiceImpl
 * go in through the static setters of BrushScorePresenter_MembersInjector, so both injector
 * classes must keep these method signatures.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrushScorePresenter_Factory implements Factory<BrushScorePresenter> {
  /**
   * The providers are held rather than their values, so each get() call asks every provider again
   * for a value.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public BrushScorePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public BrushScorePresenter get() {
    // Fields are set only after the constructor returns, so the constructor itself cannot rely on
    // any of the four dependencies.
    BrushScorePresenter instance = new BrushScorePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BrushScorePresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    BrushScorePresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static BrushScorePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BrushScorePresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Returns a presenter with none of the four fields set, so a caller must inject them before use.
   */
  public static BrushScorePresenter newBrushScorePresenter() {
    return new BrushScorePresenter();
  }
}
