/*
 * Each get() call returns a new ShowUploadPresenter. The factory builds it with its no-argument
 * constructor, then sets just the base lifecycle provider and context through
 * BasePresenter_MembersInjector.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowUploadPresenter_Factory implements Factory<ShowUploadPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public ShowUploadPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks both providers for a value on every call. The presenter's constructor therefore runs
   * before either field is available.
   */
  @Override
  public ShowUploadPresenter get() {
    ShowUploadPresenter instance = newShowUploadPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ShowUploadPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new ShowUploadPresenter_Factory(lifecycleProvider, contextProvider);
  }

  /**
   * Gives a presenter without its two base fields set.
   */
  public static ShowUploadPresenter newShowUploadPresenter() {
    return new ShowUploadPresenter();
  }
}
