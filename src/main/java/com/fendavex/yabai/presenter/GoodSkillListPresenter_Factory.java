/*
 * Supplies ready GoodSkillListPresenter objects. get() builds one through
 * newGoodSkillListPresenter and then injects it in three steps: the lifecycle provider, the
 * context, and finally the shopping service via GoodSkillListPresenter_MembersInjector's static
 * setter. Because construction and injection are split, the presenter's constructor cannot rely on
 * any injected field.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodSkillListPresenter_Factory implements Factory<GoodSkillListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public GoodSkillListPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  /**
   * Queries all three providers on every call, and returns the new instance only once all of them
   * are assigned.
   */
  @Override
  public GoodSkillListPresenter get() {
    GoodSkillListPresenter instance = newGoodSkillListPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GoodSkillListPresenter_MembersInjector.injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
    return instance;
  }

  public static GoodSkillListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new GoodSkillListPresenter_Factory(lifecycleProvider, contextProvider, shoppingServiceImplProvider);
  }

  /**
   * Produces an uninjected presenter. The fields stay unset until get() or a members injector
   * fills them.
   */
  public static GoodSkillListPresenter newGoodSkillListPresenter() {
    return new GoodSkillListPresenter();
  }
}
