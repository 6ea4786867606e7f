/*
 * Injects only the base lifecycle provider and context into a ShowUploadPresenter created
 * elsewhere. It fetches each value from its stored provider each time injectMembers runs.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowUploadPresenter_MembersInjector implements MembersInjector<ShowUploadPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public ShowUploadPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ShowUploadPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new ShowUploadPresenter_MembersInjector(lifecycleProvider, contextProvider);
  }

  /**
   * Both fields are set through the base presenter's injector. Calling this again overwrites them,
   * and a null value is stored as given.
   */
  @Override
  public void injectMembers(ShowUploadPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
  }
}
