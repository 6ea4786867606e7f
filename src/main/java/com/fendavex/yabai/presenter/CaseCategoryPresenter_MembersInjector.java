/*
 * Fills the dependencies of an existing CaseCategoryPresenter. injectMembers takes one value from
 * each of three providers. It writes the lifecycle provider and context through
 * BasePresenter_MembersInjector and then the shopping service through injectShoppingServiceImpl.
 * CaseCategoryPresenter_Factory reuses that static method, so its signature and the
 * package-visible shoppingServiceImpl field must stay in step with both classes.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseCategoryPresenter_MembersInjector implements MembersInjector<CaseCategoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public CaseCategoryPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<CaseCategoryPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new CaseCategoryPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Calling it again on the same instance replaces each field with the providers' current values.
   */
  @Override
  public void injectMembers(CaseCategoryPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Direct assignment without checks, so a null argument is stored as it is.
   */
  public static void injectShoppingServiceImpl(CaseCategoryPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
