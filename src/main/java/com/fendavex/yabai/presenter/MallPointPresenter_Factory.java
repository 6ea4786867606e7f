/*
 * Builds MallPointPresenter objects with their dependencies already set, for Dagger's Factory
 * contract. get() creates a fresh presenter through newMallPointPresenter. It then fills the
 * base-class lifecycle provider and context through BasePresenter_MembersInjector. Last, it sets
 * the index service through the static setter in MallPointPresenter_MembersInjector. The three
 * providers are stored at construction and asked for a value on every get().
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallPointPresenter_Factory implements Factory<MallPointPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  public MallPointPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
  }

  @Override
  public MallPointPresenter get() {
    // A new object is made on every call, and this factory keeps no presenter between calls.
    MallPointPresenter instance = newMallPointPresenter();
    // Base-class fields are written before the subclass service, the same order injectMembers
    // uses. A null provider fails here with NullPointerException.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MallPointPresenter_MembersInjector.injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    return instance;
  }

  public static MallPointPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider) {
    return new MallPointPresenter_Factory(lifecycleProvider, contextProvider, indexServiceImplProvider);
  }

  /**
   * Only runs the no-argument constructor and injects nothing.
   */
  public static MallPointPresenter newMallPointPresenter() {
    return new MallPointPresenter();
  }
}
