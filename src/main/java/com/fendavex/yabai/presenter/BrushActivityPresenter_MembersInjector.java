/*
 * Injects five dependencies into an existing BrushActivityPresenter. Each injectMembers call reads
 * every stored provider once. The lifecycle provider and the Context go to
 * BasePresenter_MembersInjector, then this class's three static setters assign the blossom, order
 * and user services. BrushActivityPresenter_Factory.get() calls the same three setters, so
 * changing one of them changes how both the factory and this injector fill a presenter.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing BrushActivityPresenter, in the same order as the
 * factory's get().
 */
public final class BrushActivityPresenter_MembersInjector implements MembersInjector<BrushActivityPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Holds the five providers without reading them. A later injectMembers call is what triggers the
   * five get() calls.
   */
  public BrushActivityPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<BrushActivityPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BrushActivityPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(BrushActivityPresenter instance) {
    // Base-class fields are written first, then the subclass fields. If a provider throws partway,
    // the earlier fields keep their new values and the later ones keep their old values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Direct field write, so blossomServiceImpl must not become private. A null argument is stored
   * without any check.
   */
  public static void injectBlossomServiceImpl(BrushActivityPresenter instance, BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }

  /**
   * Same pattern as the other setters, applied to orderServiceImpl. It overwrites any value the
   * field already held.
   */
  public static void injectOrderServiceImpl(BrushActivityPresenter instance, OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }

  /**
   * Final write in injectMembers. Calling it again replaces the user service set earlier.
   */
  public static void injectUserServiceImpl(BrushActivityPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
