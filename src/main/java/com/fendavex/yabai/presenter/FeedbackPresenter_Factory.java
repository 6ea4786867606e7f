/*
 * Produces FeedbackPresenter instances: get() constructs a presenter, injects the lifecycle
 * provider and context declared on the base presenter, and then sets the subclass's user service.
 * Storing providers delays every lookup until get(), and each call builds a new presenter from
 * fresh values. The user service is set through FeedbackPresenter_MembersInjector's static helper,
 * so any change to how that field is assigned affects both paths.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public FeedbackPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public FeedbackPresenter get() {
    FeedbackPresenter instance = new FeedbackPresenter();
    // This fixed order puts base-class values first. If any provider throws, no presenter is
    // returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    FeedbackPresenter_MembersInjector.injectUserServiceImpl(
        instance, userServiceImplProvider.get());
    return instance;
  }

  /**
   * Builds the factory without calling any of the three providers.
   */
  public static FeedbackPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new FeedbackPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Skips all injection, so the returned presenter does not have the three values get() supplies.
   */
  public static FeedbackPresenter newFeedbackPresenter() {
    return new FeedbackPresenter();
  }
}
