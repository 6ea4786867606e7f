/*
 * Supplies UserService to Dagger by passing a UserServiceImpl from a provider through
 * UserModule.providesUserService and null-checking the result. get() is the instance path;
 * proxyProvidesUserService runs the same call without a provider.
 */
package com.fendavex.yabai.injection.module;

import com.fendavex.yabai.service.UserService;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserServiceFactory implements Factory<UserService> {
  private final UserModule module;

  /**
   * Yields UserServiceImpl, the concrete type that the module method takes.
   */
  private final Provider<UserServiceImpl> userServiceProvider;

  public UserModule_ProvidesUserServiceFactory(
      UserModule module, Provider<UserServiceImpl> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * A null from the module throws NullPointerException rather than being injected.
   */
  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
        module.providesUserService(userServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvidesUserServiceFactory create(UserModule module,
      Provider<UserServiceImpl> userServiceProvider) {
    return new UserModule_ProvidesUserServiceFactory(module, userServiceProvider);
  }

  public static UserService proxyProvidesUserService(UserModule instance,
      UserServiceImpl userServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesUserService(userServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
