/*
 * Creates fully injected QuestionPresenter objects for Dagger. get() builds the presenter with its
 * no-argument constructor and asks each of the four held providers for one value. It sets the base
 * presenter's lifecycle provider and context first, then the shopping and user services through
 * QuestionPresenter_MembersInjector's static setters.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionPresenter_Factory implements Factory<QuestionPresenter> {
  /**
   * All four providers are fixed at construction and read only inside get(). A factory can
   * therefore be built without creating any of its dependencies.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public QuestionPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public QuestionPresenter get() {
    // No instance is cached, so each call returns a new presenter.
    QuestionPresenter instance = newQuestionPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    QuestionPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    QuestionPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static QuestionPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new QuestionPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Constructs a presenter with no injection, so its four fields remain unset.
   */
  public static QuestionPresenter newQuestionPresenter() {
    return new QuestionPresenter();
  }
}
