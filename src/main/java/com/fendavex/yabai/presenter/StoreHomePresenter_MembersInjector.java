/*
 * Fills the injectable fields of a StoreHomePresenter built somewhere else. injectMembers asks
 * each stored provider for a value, passes the first two to BasePresenter_MembersInjector and the
 * shopping service to injectShoppingServiceImpl. StoreHomePresenter_Factory.get() calls the same
 * static injectShoppingServiceImpl, so that field write is kept in one place.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing StoreHomePresenter, in the same order as the factory's
 * get().
 */
public final class StoreHomePresenter_MembersInjector implements MembersInjector<StoreHomePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public StoreHomePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<StoreHomePresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new StoreHomePresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Never creates the presenter. Calling it again on the same instance replaces all three fields
   * with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(StoreHomePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Assigns the field directly, so shoppingServiceImpl must stay visible within this package. The
   * value, null included, is stored as passed.
   */
  public static void injectShoppingServiceImpl(StoreHomePresenter instance, ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
