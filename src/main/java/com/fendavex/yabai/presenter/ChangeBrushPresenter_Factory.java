/*
 * Creates ChangeBrushPresenter instances with all four dependencies set. get() runs the
 * no-argument constructor and fills the base presenter's lifecycle provider and context, then the
 * blossom service and the user service. Each value is taken fresh from its provider and written
 * through the static setters on the base and ChangeBrushPresenter members injectors. create and
 * newChangeBrushPresenter are static entry points that build, respectively, the factory and the
 * bare, uninjected presenter.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeBrushPresenter_Factory implements Factory<ChangeBrushPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ChangeBrushPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public ChangeBrushPresenter get() {
    // The bare presenter has received none of its dependencies until the four setter calls below
    // run, so code that calls newChangeBrushPresenter directly must inject them itself.
    ChangeBrushPresenter instance = newChangeBrushPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Setting the blossom service before the user service mirrors
    // ChangeBrushPresenter_MembersInjector.injectMembers, so both paths set the same fields in the
    // same order.
    ChangeBrushPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    ChangeBrushPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static ChangeBrushPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ChangeBrushPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider, userServiceImplProvider);
  }

  public static ChangeBrushPresenter newChangeBrushPresenter() {
    return new ChangeBrushPresenter();
  }
}
