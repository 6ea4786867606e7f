/*
 * Produces JieyaSelectPresenter objects with four fields filled. get builds the presenter with its
 * no-argument constructor and writes the lifecycle provider and context through
 * BasePresenter_MembersInjector. It then sets the index service and the shopping service through
 * the static helpers of JieyaSelectPresenter_MembersInjector. Every get makes four provider
 * requests. If one provider throws, the half-built presenter is never returned.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JieyaSelectPresenter_Factory implements Factory<JieyaSelectPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public JieyaSelectPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  @Override
  public JieyaSelectPresenter get() {
    // The constructor runs before injection, so none of the four fields can be read inside it.
    JieyaSelectPresenter instance = new JieyaSelectPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The two service fields are written in this order, index first and shopping second. Neither
    // write depends on the other.
    JieyaSelectPresenter_MembersInjector.injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    JieyaSelectPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static JieyaSelectPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new JieyaSelectPresenter_Factory(lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  /**
   * Gives a presenter with no fields injected. The lifecycle provider, context and both services
   * keep their defaults until the caller injects them.
   */
  public static JieyaSelectPresenter newJieyaSelectPresenter() {
    return new JieyaSelectPresenter();
  }
}
