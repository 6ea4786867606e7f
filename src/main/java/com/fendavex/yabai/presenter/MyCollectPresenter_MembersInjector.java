/*
 * Completes a MyCollectPresenter that was constructed elsewhere. injectMembers draws one value
 * from each of its three providers. It writes the base fields through
 * BasePresenter_MembersInjector before setting the shopping service. The static
 * injectShoppingServiceImpl is shared with MyCollectPresenter_Factory, so both creation paths set
 * that field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectPresenter_MembersInjector implements MembersInjector<MyCollectPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public MyCollectPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Returns the interface type, so callers depend only on the MembersInjector contract.
   */
  public static MembersInjector<MyCollectPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new MyCollectPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(MyCollectPresenter instance) {
    // Repeated calls ask the providers again and replace every field value already present.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  public static void injectShoppingServiceImpl(MyCollectPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // This is a plain field write with no null check, so passing null clears the field. The field
    // must remain visible to this package.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
