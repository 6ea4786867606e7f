/*
 * Builds a fully wired CertificationPresenter on demand. get() calls the no-argument constructor,
 * then sets the base presenter's lifecycle provider and context and the presenter's user service,
 * taking each value from the providers stored at construction. The field writes reuse the static
 * setters of the base and presenter members injectors, so this factory and
 * CertificationPresenter_MembersInjector fill the same fields in the same order.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificationPresenter_Factory implements Factory<CertificationPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public CertificationPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public CertificationPresenter get() {
    // Construction comes first because the setters write into an existing object. Every get()
    // returns a new presenter and queries all three providers again.
    CertificationPresenter instance = newCertificationPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CertificationPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static CertificationPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new CertificationPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  public static CertificationPresenter newCertificationPresenter() {
    return new CertificationPresenter();
  }
}
