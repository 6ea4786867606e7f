/*
 * Fills the injectable fields of a QuestionPresenter that already exists, taking one value from
 * each of four providers every time injectMembers runs. The lifecycle provider and context are set
 * through the base presenter's injector, then the shopping and user services are set by this
 * class's own static setters. Those setters are public and static, so other code can set one field
 * without holding an injector. They assign the presenter's fields directly, so those fields must
 * stay non-private for this to compile.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionPresenter_MembersInjector implements MembersInjector<QuestionPresenter> {
  /**
   * Only the provider is kept; get() is called inside injectMembers, so each injection asks the
   * provider again instead of reusing an earlier value.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public QuestionPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  /**
   * Wraps the providers without calling any of them, so nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<QuestionPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new QuestionPresenter_MembersInjector(
        lifecycleProvider, contextProvider, shoppingServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(QuestionPresenter instance) {
    // Nothing here checks for null, so whatever each provider returns is stored as is.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  public static void injectShoppingServiceImpl(
      QuestionPresenter instance, ShoppingServiceImpl shoppingServiceImpl) {
    // A plain assignment that replaces any earlier value, so calling it again swaps the service.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }

  public static void injectUserServiceImpl(
      QuestionPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
