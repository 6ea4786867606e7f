/*
 * Fills an existing SellerSelectPresenter with the base presenter's lifecycle provider and
 * context, then its index and shopping services. Each injectMembers call pulls a value from every
 * stored provider. The base fields are set first, through BasePresenter_MembersInjector, before
 * the two service fields. The static setters here are shared with SellerSelectPresenter_Factory,
 * so the created path and the injected path set the same fields the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerSelectPresenter_MembersInjector implements MembersInjector<SellerSelectPresenter> {
  /**
   * Kept unresolved so that each injection, not construction of the injector, triggers the lookup.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public SellerSelectPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<SellerSelectPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new SellerSelectPresenter_MembersInjector(
        lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * No value is checked for null, and a repeat call overwrites all four fields with freshly
   * fetched values.
   */
  @Override
  public void injectMembers(SellerSelectPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Writes the field directly, which requires indexServiceImpl to be non-private and in this
   * package.
   */
  public static void injectIndexServiceImpl(
      SellerSelectPresenter instance, IndexServiceImpl indexServiceImpl) {
    instance.indexServiceImpl = indexServiceImpl;
  }

  /**
   * The same direct assignment for the shopping service, also called from the factory's get().
   */
  public static void injectShoppingServiceImpl(
      SellerSelectPresenter instance, ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
