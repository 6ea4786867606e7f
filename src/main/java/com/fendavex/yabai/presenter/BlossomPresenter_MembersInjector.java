/*
 * Injects five dependencies into a BlossomPresenter that was built elsewhere. Each value is pulled
 * from its provider at injection time, not when this injector is created. injectMembers hands the
 * lifecycle provider and the Context to BasePresenter_MembersInjector, then calls this class's
 * three static setters for the blossom, index and user services. BlossomPresenter_Factory.get()
 * calls those same setters, so changing one of them changes both ways a presenter gets filled.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;
import com.fendavex.yabai.service.impl.IndexServiceImpl;
import com.fendavex.yabai.service.impl.UserServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing BlossomPresenter, in the same order as the factory's
 * get().
 */
public final class BlossomPresenter_MembersInjector implements MembersInjector<BlossomPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Stores the providers only. Calling injectMembers twice on the same presenter calls every get()
   * again and overwrites all five fields with the newer values.
   */
  public BlossomPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
    this.indexServiceImplProvider = indexServiceImplProvider;
    this.userServiceImplProvider = userServiceImplProvider;
  }

  public static MembersInjector<BlossomPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider,
      Provider<IndexServiceImpl> indexServiceImplProvider,
      Provider<UserServiceImpl> userServiceImplProvider) {
    return new BlossomPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider, indexServiceImplProvider, userServiceImplProvider);
  }

  @Override
  public void injectMembers(BlossomPresenter instance) {
    // Base-class fields are written before the subclass fields. If any provider throws, the fields
    // assigned before it keep their values and the rest stay untouched.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    injectIndexServiceImpl(instance, indexServiceImplProvider.get());
    injectUserServiceImpl(instance, userServiceImplProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private and must stay reachable from this
   * package. A null argument is stored without any check.
   */
  public static void injectBlossomServiceImpl(BlossomPresenter instance, BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }

  /**
   * Works the same way as the blossom setter, but for indexServiceImpl. The value replaces
   * whatever the field held before.
   */
  public static void injectIndexServiceImpl(BlossomPresenter instance, IndexServiceImpl indexServiceImpl) {
    instance.indexServiceImpl = indexServiceImpl;
  }

  /**
   * Last of the five writes in injectMembers. It is also called by the factory after the index
   * service has been set.
   */
  public static void injectUserServiceImpl(BlossomPresenter instance, UserServiceImpl userServiceImpl) {
    instance.userServiceImpl = userServiceImpl;
  }
}
