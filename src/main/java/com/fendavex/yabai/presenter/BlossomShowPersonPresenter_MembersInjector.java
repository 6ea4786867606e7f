/*
 * Writes three dependencies into a BlossomShowPersonPresenter that already exists. Every
 * injectMembers call reads the lifecycle, Context and blossom-service providers in that order. The
 * first two values go to the BasePresenter fields, and the third goes through
 * injectBlossomServiceImpl, which other code may also call directly on an instance it holds.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing BlossomShowPersonPresenter, in the same order as the
 * factory's get().
 */
public final class BlossomShowPersonPresenter_MembersInjector implements MembersInjector<BlossomShowPersonPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  /**
   * Only keeps the providers. Nothing is fetched until injectMembers runs, and a repeated call
   * fetches every value again.
   */
  public BlossomShowPersonPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  public static MembersInjector<BlossomShowPersonPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BlossomShowPersonPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider);
  }

  @Override
  public void injectMembers(BlossomShowPersonPresenter instance) {
    // If the Context provider throws, the lifecycle provider has already been written and
    // blossomServiceImpl is left as it was.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
  }

  /**
   * Direct assignment, so the field has to stay visible in this package. It is also reused by
   * BlossomShowPersonPresenter_Factory.get(). A null argument is not rejected.
   */
  public static void injectBlossomServiceImpl(BlossomShowPersonPresenter instance, BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }
}
