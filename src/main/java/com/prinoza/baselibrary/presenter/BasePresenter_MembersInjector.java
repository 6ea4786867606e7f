/*
 * Holds two providers. On injectMembers it pulls one value from each and writes it into the
 * presenter's public fields through the static helpers.
 */
package com.prinoza.baselibrary.presenter;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the lifecycle provider and the context that every presenter inherits; the presenter
 * factories and injectors call these helpers first.
 */
public final class BasePresenter_MembersInjector<T extends com.prinoza.baselibrary.presenter.view.BaseView>
    implements MembersInjector<BasePresenter<T>> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public BasePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static <T extends com.prinoza.baselibrary.presenter.view.BaseView> MembersInjector<BasePresenter<T>> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new BasePresenter_MembersInjector<T>(lifecycleProvider, contextProvider);
  }

  @Override
  public void injectMembers(BasePresenter<T> instance) {
    // Each injection calls get again, so a presenter receives whatever its component's providers
    // return at that moment. The lifecycle provider is set before the context.
    injectLifecycleProvider(instance, lifecycleProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static and typed on BasePresenter<?>, so a subclass's injector can fill the inherited fields
   * without building this injector.
   */
  public static void injectLifecycleProvider(BasePresenter<?> instance,
      LifecycleProvider<?> lifecycleProvider) {
    instance.lifecycleProvider = lifecycleProvider;
  }

  public static void injectContext(BasePresenter<?> instance, Context context) {
    instance.context = context;
  }
}
