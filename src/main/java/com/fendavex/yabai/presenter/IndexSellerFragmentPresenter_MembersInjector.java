/*
 * Fills the fields of an IndexSellerFragmentPresenter that has already been constructed.
 * injectMembers reads each of the three providers once per call. It sets the lifecycle provider
 * and context through BasePresenter_MembersInjector before the order service, so the inherited
 * state is assigned first. The static setter is also used by IndexSellerFragmentPresenter_Factory
 * after it constructs a presenter.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.OrderServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexSellerFragmentPresenter_MembersInjector implements MembersInjector<IndexSellerFragmentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderServiceImpl> orderServiceImplProvider;

  public IndexSellerFragmentPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.orderServiceImplProvider = orderServiceImplProvider;
  }

  public static MembersInjector<IndexSellerFragmentPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<OrderServiceImpl> orderServiceImplProvider) {
    return new IndexSellerFragmentPresenter_MembersInjector(lifecycleProvider, contextProvider, orderServiceImplProvider);
  }

  /**
   * A repeated call replaces all three fields with new provider results. A provider that throws
   * leaves the fields set before it in place.
   */
  @Override
  public void injectMembers(IndexSellerFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectOrderServiceImpl(instance, orderServiceImplProvider.get());
  }

  /**
   * Assigns orderServiceImpl directly and without checks. The field must be accessible from this
   * package.
   */
  public static void injectOrderServiceImpl(IndexSellerFragmentPresenter instance,
      OrderServiceImpl orderServiceImpl) {
    instance.orderServiceImpl = orderServiceImpl;
  }
}
