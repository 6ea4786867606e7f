/*
 * Produces CategoryDetailPresenter objects for Dagger from three providers. Each get() call builds
 * a new presenter with the no-argument constructor and injects the lifecycle provider and context
 * through BasePresenter_MembersInjector. It then injects the ShoppingServiceImpl through
 * CategoryDetailPresenter_MembersInjector.injectShoppingServiceImpl, so the base fields are always
 * set before the presenter's own.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDetailPresenter_Factory implements Factory<CategoryDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  /**
   * The providers are stored without null checks, so a missing one shows up as a
   * NullPointerException on the first get().
   */
  public CategoryDetailPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public CategoryDetailPresenter get() {
    CategoryDetailPresenter instance = new CategoryDetailPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CategoryDetailPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static CategoryDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new CategoryDetailPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Creates the presenter without injection, so its lifecycle provider, context and shopping
   * service stay unset until they are injected.
   */
  public static CategoryDetailPresenter newCategoryDetailPresenter() {
    return new CategoryDetailPresenter();
  }
}
