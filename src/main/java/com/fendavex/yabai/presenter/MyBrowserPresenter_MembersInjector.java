/*
 * Fills the fields of a MyBrowserPresenter that already exists. injectMembers pulls one value from
 * each of its three providers. It assigns the lifecycle provider and context through
 * BasePresenter_MembersInjector, then the shopping service. The static injectShoppingServiceImpl
 * is also called by MyBrowserPresenter_Factory, so a change to it affects both the factory path
 * and this injection path.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBrowserPresenter_MembersInjector implements MembersInjector<MyBrowserPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MyBrowserPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Returns the MembersInjector interface type rather than this concrete class.
   */
  public static MembersInjector<MyBrowserPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MyBrowserPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(MyBrowserPresenter instance) {
    // Calling this again on the same presenter asks all providers once more and overwrites every
    // field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  public static void injectShoppingServiceImpl(MyBrowserPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // This is a direct assignment without a null check. shoppingServiceImpl must stay non-private
    // for this package to write it.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
