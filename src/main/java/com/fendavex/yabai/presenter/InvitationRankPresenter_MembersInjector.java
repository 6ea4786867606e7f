/*
 * Writes the three injectable fields into an InvitationRankPresenter that already exists. Values
 * come from providers held in final fields. The static injectUserServiceImpl is shared:
 * injectMembers calls it, and so does InvitationRankPresenter_Factory.get, so both routes set that
 * field the same way.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationRankPresenter_MembersInjector implements MembersInjector<InvitationRankPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  public InvitationRankPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<InvitationRankPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new InvitationRankPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(InvitationRankPresenter instance) {
    // Base-class fields come first, then the presenter's own field. Each call makes three fresh
    // provider requests.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  public static void injectUserServiceImpl(InvitationRankPresenter instance,
      UserServiceImpl userServiceImpl) {
    // The presenter's field must be visible within the package for this write to compile. A null
    // instance throws NullPointerException.
    instance.userServiceImpl = userServiceImpl;
  }
}
