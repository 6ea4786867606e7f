/*
 * Fills four fields of an existing JieyaSelectPresenter from providers fixed at construction.
 * injectMembers requests a value from each provider on every call and writes the base-presenter
 * pair before the two services. The static helpers injectIndexServiceImpl and
 * injectShoppingServiceImpl are also called by JieyaSelectPresenter_Factory.get, so both routes
 * set those fields the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JieyaSelectPresenter_MembersInjector implements MembersInjector<JieyaSelectPresenter> {
  /**
   * All four providers are final and set once by the constructor. Injecting the same presenter
   * twice asks each provider again.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<ShoppingServiceImpl> shoppingServiceImplProvider;

  public JieyaSelectPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.shoppingServiceImplProvider = shoppingServiceImplProvider;
  }

  public static MembersInjector<JieyaSelectPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<ShoppingServiceImpl> shoppingServiceImplProvider) {
    return new JieyaSelectPresenter_MembersInjector(lifecycleProvider, contextProvider, indexServiceImplProvider, shoppingServiceImplProvider);
  }

  @Override
  public void injectMembers(JieyaSelectPresenter instance) {
    // If the context provider throws, the lifecycle provider is already set and neither service
    // is.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    injectShoppingServiceImpl(instance, shoppingServiceImplProvider.get());
  }

  public static void injectIndexServiceImpl(JieyaSelectPresenter instance,
      IndexServiceImpl indexServiceImpl) {
    // A plain write to a field visible within the package, with no null check on either argument.
    instance.indexServiceImpl = indexServiceImpl;
  }

  public static void injectShoppingServiceImpl(JieyaSelectPresenter instance,
      ShoppingServiceImpl shoppingServiceImpl) {
    // Like the index helper, this overwrites any shopping service already held by the instance.
    instance.shoppingServiceImpl = shoppingServiceImpl;
  }
}
