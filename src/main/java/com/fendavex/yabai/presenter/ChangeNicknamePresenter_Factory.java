/*
 * Produces a ready ChangeNicknamePresenter each time get() is called. The no-argument constructor
 * builds it, then the base presenter's lifecycle provider and context and the presenter's user
 * service are set from providers held since the factory was created. The user service goes through
 * ChangeNicknamePresenter_MembersInjector's static setter, so both ways of wiring this presenter
 * write the same field.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNicknamePresenter_Factory implements Factory<ChangeNicknamePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public ChangeNicknamePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public ChangeNicknamePresenter get() {
    // A new presenter is built per call; this factory keeps and reuses no instance, and it queries
    // all three providers again each time.
    ChangeNicknamePresenter instance = newChangeNicknamePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChangeNicknamePresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static ChangeNicknamePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new ChangeNicknamePresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  public static ChangeNicknamePresenter newChangeNicknamePresenter() {
    return new ChangeNicknamePresenter();
  }
}
