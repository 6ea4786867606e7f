/*
 * Builds a wired SearchPresenter on each get() call. It creates the presenter with the no-argument
 * constructor, then sets the base presenter's lifecycle provider and context, followed by the
 * index and shopping services. The setters come from the base presenter's injector and from
 * SearchPresenter_MembersInjector, so this factory and that injector fill the same fields in the
 * same order.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * The providers are stored unresolved; each get() reads all four again.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public SearchPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Each call returns a new presenter. Whether two presenters share a service object depends on
   * how the matching provider is bound, not on this code.
   */
  @Override
  public SearchPresenter get() {
    // The constructor runs before any of the four fields has been injected.
    SearchPresenter instance = newSearchPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SearchPresenter_MembersInjector.injectIndexServiceImpl(
        instance, indexServiceImplProvider.get());
    SearchPresenter_MembersInjector.injectShoppingServiceImpl(
        instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new SearchPresenter_Factory(
        lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * Gives a bare presenter whose injected fields stay unset until the setters run.
   */
  public static SearchPresenter newSearchPresenter() {
    return new SearchPresenter();
  }
}
