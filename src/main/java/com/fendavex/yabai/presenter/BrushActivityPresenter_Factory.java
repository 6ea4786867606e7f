/*
 * Creates a new BrushActivityPresenter on every get() call and writes five provider values into
 * it. The lifecycle provider and the Context go through BasePresenter_MembersInjector. The
 * blossom, order and user services go through the static setters of
 * BrushActivityPresenter_MembersInjector, so those setters are the one place where these three
 * fields are assigned. The constructor and create() store the providers and read none of them.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.OrderServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BrushActivityPresenter with its no-argument constructor and then sets its fields, the
 * BasePresenter ones first.
 */
public final class BrushActivityPresenter_Factory implements Factory<BrushActivityPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Records the five providers. Each one is read once per get() call and never at construction
   * time.
   */
  public BrushActivityPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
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

  @Override
  public BrushActivityPresenter get() {
    // The presenter is constructed before any of the five fields is written, so its constructor
    // runs with all of them unset.
    BrushActivityPresenter instance = newBrushActivityPresenter();
    // Writes go in this order: lifecycle provider, Context, blossom service, order service, user
    // service. If any provider throws, get() ends and the partly filled instance is not returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BrushActivityPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    BrushActivityPresenter_MembersInjector.injectOrderServiceImpl(instance, orderServiceImplProvider.get());
    BrushActivityPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static BrushActivityPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    // Simply wraps the constructor with the same five providers.
    return new BrushActivityPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider, orderServiceImplProvider, userServiceImplProvider);
  }

  /**
   * Lets callers make a presenter without going through any provider. None of its injected fields
   * are set.
   */
  public static BrushActivityPresenter newBrushActivityPresenter() {
    return new BrushActivityPresenter();
  }
}
