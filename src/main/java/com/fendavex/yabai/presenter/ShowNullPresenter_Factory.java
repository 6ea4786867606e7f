/*
 * Each get() call returns a new ShowNullPresenter, built with its no-argument constructor. The
 * factory then sets only the two base presenter fields, lifecycle provider and context, through
 * BasePresenter_MembersInjector.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowNullPresenter_Factory implements Factory<ShowNullPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public ShowNullPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are queried again on every call. The constructor runs before either field is
   * set.
   */
  @Override
  public ShowNullPresenter get() {
    ShowNullPresenter instance = newShowNullPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ShowNullPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    return new ShowNullPresenter_Factory(lifecycleProvider, contextProvider);
  }

  /**
   * Returns a presenter whose two base fields are still unset.
   */
  public static ShowNullPresenter newShowNullPresenter() {
    return new ShowNullPresenter();
  }
}
