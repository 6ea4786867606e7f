/*
 * Builds IndexFragmentPresenter instances that depend on two services as well as the base
 * presenter's lifecycle provider and context. get() constructs the presenter empty and fills the
 * base fields through BasePresenter_MembersInjector. It then sets the index service and the
 * shopping service, in that order, through IndexFragmentPresenter_MembersInjector's static
 * setters. All four providers are final and are read again on each request.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexFragmentPresenter_Factory implements Factory<IndexFragmentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public IndexFragmentPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Four provider lookups happen per call, one for each field. If any lookup throws, the partly
   * injected instance is never returned.
   */
  @Override
  public IndexFragmentPresenter get() {
    IndexFragmentPresenter instance = newIndexFragmentPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    IndexFragmentPresenter_MembersInjector.injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    IndexFragmentPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  /**
   * Argument order matters because all four parameters are providers. Swapping the two service
   * providers would not compile, since their types differ, but a wiring change must keep the same
   * order as the constructor.
   */
  public static IndexFragmentPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new IndexFragmentPresenter_Factory(lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * Returns the presenter with all four injected fields unset.
   */
  public static IndexFragmentPresenter newIndexFragmentPresenter() {
    return new IndexFragmentPresenter();
  }
}
