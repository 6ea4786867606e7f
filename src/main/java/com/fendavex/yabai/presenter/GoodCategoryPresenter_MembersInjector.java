/*
 * Injects the lifecycle provider, context and shopping service into a GoodCategoryPresenter that
 * was created elsewhere. injectMembers does the base-class fields first through
 * BasePresenter_MembersInjector and then the shopping service. The static setter is also called by
 * GoodCategoryPresenter_Factory after construction, so changing it affects both paths.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodCategoryPresenter_MembersInjector implements MembersInjector<GoodCategoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public GoodCategoryPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<GoodCategoryPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new GoodCategoryPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Each provider is read once per call. Injecting the same presenter twice overwrites all three
   * fields with fresh provider results.
   */
  @Override
  public void injectMembers(GoodCategoryPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * The field is assigned directly with no null check, which requires shoppingServiceImpl to be
   * reachable from this package.
   */
  public static void injectShoppingServiceImpl(GoodCategoryPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
