/*
 * Builds fully injected InvitationRankPresenter objects. get calls the no-argument constructor and
 * then writes the lifecycle provider and context through BasePresenter_MembersInjector. It writes
 * the user service through the static helper in InvitationRankPresenter_MembersInjector, asking
 * each provider for a fresh value on every call. create only wraps the constructor, and
 * newInvitationRankPresenter skips injection altogether.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationRankPresenter_Factory implements Factory<InvitationRankPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public InvitationRankPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  @Override
  public InvitationRankPresenter get() {
    // Injection happens after construction, so the presenter's constructor runs while all three
    // fields still hold their defaults.
    InvitationRankPresenter instance = new InvitationRankPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    InvitationRankPresenter_MembersInjector.injectUserServiceImpl(instance, userServiceImplProvider.get());
    return instance;
  }

  public static InvitationRankPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new InvitationRankPresenter_Factory(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  /**
   * The fields of the returned presenter stay unset until a caller injects them, for example
   * through InvitationRankPresenter_MembersInjector.injectMembers.
   */
  public static InvitationRankPresenter newInvitationRankPresenter() {
    return new InvitationRankPresenter();
  }
}
