/*
 * Fills the injectable fields of an already constructed CategoryDetailPresenter from three
 * providers that are stored at construction. injectMembers first hands the lifecycle provider and
 * context to the base presenter's static setters. It then sets the presenter's own shopping
 * service field through the static injectShoppingServiceImpl, which other callers can also use on
 * its own.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryDetailPresenter_MembersInjector implements MembersInjector<CategoryDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public CategoryDetailPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<CategoryDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new CategoryDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(CategoryDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Writes the field directly, so CategoryDetailPresenter must keep shoppingServiceImpl visible
   * within this package.
   */
  public static void injectShoppingServiceImpl(CategoryDetailPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
