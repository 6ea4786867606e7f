/*
 * Creates GoodRecommendPresenter instances for the dependency graph. The presenter is first
 * constructed empty, and its fields are then set in a fixed order: the lifecycle provider and
 * context through the base presenter's injector, then the shopping service through
 * GoodRecommendPresenter_MembersInjector. The three providers are kept final, and each is queried
 * again whenever a presenter is requested.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodRecommendPresenter_Factory implements Factory<GoodRecommendPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public GoodRecommendPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Each call yields a distinct presenter. Whether the injected services are distinct too depends
   * on the providers' bindings.
   */
  @Override
  public GoodRecommendPresenter get() {
    GoodRecommendPresenter instance = newGoodRecommendPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GoodRecommendPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static GoodRecommendPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new GoodRecommendPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * No injection happens here. A presenter obtained only from this method has null dependency
   * fields until injected.
   */
  public static GoodRecommendPresenter newGoodRecommendPresenter() {
    return new GoodRecommendPresenter();
  }
}
