/*
 * Sets the dependencies of an existing GoodRecommendPresenter. injectMembers pulls one value from
 * each of the three providers and assigns the inherited lifecycle provider and context before the
 * subclass's shopping service. The static injectShoppingServiceImpl holds the only write to that
 * field in this code and is reused by GoodRecommendPresenter_Factory.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodRecommendPresenter_MembersInjector implements MembersInjector<GoodRecommendPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public GoodRecommendPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<GoodRecommendPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new GoodRecommendPresenter_MembersInjector(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * The base-class fields are filled first, then the subclass field. Calling this again replaces
   * earlier values with new provider results.
   */
  @Override
  public void injectMembers(GoodRecommendPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  /**
   * Stores the argument unchanged, null included. The presenter's field must not be private for
   * this assignment to compile.
   */
  public static void injectShoppingServiceImpl(GoodRecommendPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
