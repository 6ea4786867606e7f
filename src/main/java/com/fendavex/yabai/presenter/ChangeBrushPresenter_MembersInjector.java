/*
 * Supplies the four dependencies of a ChangeBrushPresenter built elsewhere. The constructor and
 * create only store providers, and nothing is requested from them until injectMembers runs.
 * injectMembers sets the base presenter's lifecycle provider and context, then the blossom
 * service, then the user service. The two static setters are shared with
 * ChangeBrushPresenter_Factory, which calls them on presenters it constructs itself.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeBrushPresenter_MembersInjector implements MembersInjector<ChangeBrushPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ChangeBrushPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<ChangeBrushPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ChangeBrushPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(ChangeBrushPresenter instance) {
    // Each provider's get() runs once per call, in field order. If one throws, the fields set
    // before it stay set and the later ones are left untouched.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Plain field assignments with no checks. Both target fields must be visible to this package,
   * and any value, null included, is stored unchanged.
   */
  public static void injectBlossomServiceImpl(ChangeBrushPresenter instance,
      BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }

  public static void injectUserServiceImpl(ChangeBrushPresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
