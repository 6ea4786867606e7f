/*
 * Creates MyCollectPresenter objects with a lifecycle provider, a context and a shopping service
 * already set. get() builds the presenter through newMyCollectPresenter and writes the two
 * base-class fields through BasePresenter_MembersInjector. It writes the shopping service through
 * MyCollectPresenter_MembersInjector's static setter. Each get() makes one call on each of the
 * three stored providers.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectPresenter_Factory implements Factory<MyCollectPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  /**
   * The providers are stored as given and unchecked, so a null one surfaces only when get() runs.
   */
  public MyCollectPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public MyCollectPresenter get() {
    // No presenter is cached, so two get() calls produce two distinct objects.
    MyCollectPresenter instance = newMyCollectPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This uses the same static setter as injectMembers, so both wiring paths fill the field
    // identically.
    MyCollectPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static MyCollectPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MyCollectPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Only constructs the presenter, and no field is injected here.
   */
  public static MyCollectPresenter newMyCollectPresenter() {
    return new MyCollectPresenter();
  }
}
