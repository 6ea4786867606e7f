/*
 * Produces MyBrowserPresenter objects wired with a lifecycle provider, a context and a shopping
 * service. get() creates the presenter through newMyBrowserPresenter and sets the two base fields
 * via BasePresenter_MembersInjector. It then sets the shopping service via
 * MyBrowserPresenter_MembersInjector's static setter. The three providers are held for the
 * factory's lifetime and asked for a value on every get().
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBrowserPresenter_Factory implements Factory<MyBrowserPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MyBrowserPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public MyBrowserPresenter get() {
    // A fresh object is made on every call, because the factory keeps nothing between calls.
    MyBrowserPresenter instance = newMyBrowserPresenter();
    // Base fields come first, matching the order used by injectMembers. A null provider throws
    // NullPointerException at this point.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyBrowserPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static MyBrowserPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MyBrowserPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Exposes the bare constructor, with no injection applied.
   */
  public static MyBrowserPresenter newMyBrowserPresenter() {
    return new MyBrowserPresenter();
  }
}
