/*
 * Makes QRCodeScanPresenter instances for Dagger. get() constructs the presenter, then takes one
 * value from each of the three held providers. The lifecycle provider and context go in through
 * the base presenter's injector, and the user service through
 * QRCodeScanPresenter_MembersInjector's static setter.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRCodeScanPresenter_Factory implements Factory<QRCodeScanPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public QRCodeScanPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public QRCodeScanPresenter get() {
    // Each call yields a separate presenter. Whether two presenters share one user service depends
    // only on the provider.
    QRCodeScanPresenter instance = newQRCodeScanPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    QRCodeScanPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  /**
   * Stores the providers only. No dependency is created until get() runs.
   */
  public static QRCodeScanPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new QRCodeScanPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * Returns a presenter with none of its injected fields set.
   */
  public static QRCodeScanPresenter newQRCodeScanPresenter() {
    return new QRCodeScanPresenter();
  }
}
