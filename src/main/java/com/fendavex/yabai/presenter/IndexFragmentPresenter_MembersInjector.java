/*
 * Injects four dependencies into an IndexFragmentPresenter that already exists. injectMembers
 * assigns the inherited lifecycle provider and context through BasePresenter_MembersInjector, then
 * the index service, then the shopping service, each taken freshly from its provider. The two
 * static setters write one field each and are shared with IndexFragmentPresenter_Factory, so a
 * change to either setter affects both the factory and this injector.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragmentPresenter_MembersInjector implements MembersInjector<IndexFragmentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public IndexFragmentPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<IndexFragmentPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new IndexFragmentPresenter_MembersInjector(lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * Base-class fields are set before the subclass fields. Any provider throwing partway leaves the
   * earlier fields already assigned.
   */
  @Override
  public void injectMembers(IndexFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Direct field write with no null check. indexServiceImpl must be visible inside this package.
   */
  public static void injectIndexServiceImpl(IndexFragmentPresenter instance,
      IndexServiceImpl indexServiceImpl) {
    instance.indexServiceImpl = indexServiceImpl;
  }

  /**
   * Same pattern as the index setter: the value is stored as given, and shoppingServiceImpl must
   * not be private.
   */
  public static void injectShoppingServiceImpl(IndexFragmentPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
