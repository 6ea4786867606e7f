/*
 * Supplies fully wired PayResultPresenter objects to Dagger. get() constructs the presenter and
 * asks each of the three held providers for one value. The lifecycle provider and context go to
 * the base presenter's injector, then the shopping service goes to
 * PayResultPresenter_MembersInjector's static setter.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public PayResultPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public PayResultPresenter get() {
    // Nothing is cached: each get() returns a distinct presenter. The services it receives are
    // whatever the providers hand back.
    PayResultPresenter instance = newPayResultPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PayResultPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  /**
   * This static creation path only stores the providers. Building a presenter waits for get().
   */
  public static PayResultPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new PayResultPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  public static PayResultPresenter newPayResultPresenter() {
    return new PayResultPresenter();
  }
}
