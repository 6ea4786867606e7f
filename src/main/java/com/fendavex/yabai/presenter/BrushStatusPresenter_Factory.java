/*
 * Creates BrushStatusPresenter objects for Dagger and injects four dependencies into each. get()
 * constructs the presenter with no arguments and sets the lifecycle provider and context through
 * the shared BasePresenter_MembersInjector. It then sets the BlossomServiceImpl and
 * UserServiceImpl fields through BrushStatusPresenter_MembersInjector. The order is base class
 * first, then this presenter's own fields.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrushStatusPresenter_Factory implements Factory<BrushStatusPresenter> {
  /**
   * Each provider is stored unchecked. A null one fails with a NullPointerException only when
   * get() calls it.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public BrushStatusPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public BrushStatusPresenter get() {
    // The constructor runs before any field is injected, so code in it cannot use any of the four
    // dependencies.
    BrushStatusPresenter instance = new BrushStatusPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BrushStatusPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    BrushStatusPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static BrushStatusPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BrushStatusPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Gives an uninjected presenter. Its fields must be filled before use, for example by
   * BrushStatusPresenter_MembersInjector.injectMembers.
   */
  public static BrushStatusPresenter newBrushStatusPresenter() {
    return new BrushStatusPresenter();
  }
}
