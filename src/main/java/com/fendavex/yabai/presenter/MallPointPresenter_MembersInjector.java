/*
 * Fills the injectable fields of a MallPointPresenter that was built elsewhere. injectMembers
 * takes one value from each of its three providers. It writes the lifecycle provider and context
 * through BasePresenter_MembersInjector, then the index service. The static injectIndexServiceImpl
 * is also called by MallPointPresenter_Factory, so both paths fill that field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallPointPresenter_MembersInjector implements MembersInjector<MallPointPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  public MallPointPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
  }

  public static MembersInjector<MallPointPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider) {
    return new MallPointPresenter_MembersInjector(lifecycleProvider, contextProvider, indexServiceImplProvider);
  }

  @Override
  public void injectMembers(MallPointPresenter instance) {
    // Each call asks the providers again and overwrites the fields, so injecting the same
    // presenter twice replaces earlier values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectIndexServiceImpl(instance, indexServiceImplProvider.get());
  }

  public static void injectIndexServiceImpl(MallPointPresenter instance,
      IndexServiceImpl indexServiceImpl) {
    // This is a direct field write with no null check. indexServiceImpl must stay visible to this
    // package, or this class and the factory both stop compiling.
    instance.indexServiceImpl = indexServiceImpl;
  }
}
