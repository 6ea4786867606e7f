/*
 * Injects only the base presenter's lifecycle provider and context into a ShowNullPresenter that
 * already exists. It asks each of its two providers for a value every time injectMembers runs.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowNullPresenter_MembersInjector implements MembersInjector<ShowNullPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public ShowNullPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ShowNullPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new ShowNullPresenter_MembersInjector(lifecycleProvider, contextProvider);
  }

  /**
   * Delegates both fields to BasePresenter_MembersInjector. A second call replaces them with
   * freshly fetched values, and nulls are not rejected.
   */
  @Override
  public void injectMembers(ShowNullPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
  }
}
