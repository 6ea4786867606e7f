/*
 * Injects an existing LoginPresenter from three providers captured when the injector is built.
 * injectMembers writes the lifecycle provider and context through BasePresenter_MembersInjector,
 * then writes the user service through the static injectUserServiceImpl.
 * LoginPresenter_Factory.get also calls that helper. Three provider requests happen on each
 * injection.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public LoginPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new LoginPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Base fields are written before the login-specific field. A provider that fails partway
    // leaves the later fields unset.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(LoginPresenter instance,
      UserServiceImpl userServiceImpl) {
    // The write needs the field to be visible within the package. A null instance raises
    // NullPointerException.
    instance.userServiceImpl = userServiceImpl;
  }
}
