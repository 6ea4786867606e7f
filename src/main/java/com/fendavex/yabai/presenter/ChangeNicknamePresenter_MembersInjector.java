/*
 * Completes a ChangeNicknamePresenter whose constructor has already run by setting three fields
 * from stored providers. injectMembers handles the base presenter's lifecycle provider and context
 * first, through that class's static setters. It then sets the user service through
 * injectUserServiceImpl, the same static setter ChangeNicknamePresenter_Factory calls.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNicknamePresenter_MembersInjector implements MembersInjector<ChangeNicknamePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ChangeNicknamePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<ChangeNicknamePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ChangeNicknamePresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(ChangeNicknamePresenter instance) {
    // Nothing is read from the providers before this point, so a provider that cannot yet supply a
    // value only fails once injection is requested.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Assigns the field directly without checks, which requires userServiceImpl to be accessible
   * from this package.
   */
  public static void injectUserServiceImpl(ChangeNicknamePresenter instance,
      UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
