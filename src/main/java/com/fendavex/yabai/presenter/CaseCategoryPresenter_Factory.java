/*
 * Creates CaseCategoryPresenter objects for Dagger, reading each of the three providers once per
 * call. get() calls the no-argument constructor and sets the lifecycle provider and context
 * through BasePresenter_MembersInjector. It then sets the ShoppingServiceImpl field through
 * CaseCategoryPresenter_MembersInjector.injectShoppingServiceImpl.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseCategoryPresenter_Factory implements Factory<CaseCategoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * This is the only provider beyond the base presenter's two, and it is read afresh on every
   * get().
   */
  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public CaseCategoryPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public CaseCategoryPresenter get() {
    // Injection follows construction, so the constructor runs before the shopping service,
    // lifecycle provider or context are available.
    CaseCategoryPresenter instance = new CaseCategoryPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CaseCategoryPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static CaseCategoryPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new CaseCategoryPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Returns a bare presenter with none of the three fields injected.
   */
  public static CaseCategoryPresenter newCaseCategoryPresenter() {
    return new CaseCategoryPresenter();
  }
}
