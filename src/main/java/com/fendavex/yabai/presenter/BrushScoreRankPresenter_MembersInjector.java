/*
 * Injects dependencies into an existing BrushScoreRankPresenter. injectMembers reads the lifecycle
 * provider and context and writes them through BasePresenter_MembersInjector, then sets
 * blossomServiceImpl. BrushScoreRankPresenter_Factory also uses the static
 * injectBlossomServiceImpl, so its signature and the field's package-level visibility must stay in
 * step with both classes.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushScoreRankPresenter_MembersInjector implements MembersInjector<BrushScoreRankPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  public BrushScoreRankPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  /**
   * This does the same as calling the constructor, offered as a static entry point.
   */
  public static MembersInjector<BrushScoreRankPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BrushScoreRankPresenter_MembersInjector(lifecycleProvider, contextProvider, blossomServiceImplProvider);
  }

  /**
   * Providers are read in the order written. If one throws, the fields after it keep whatever
   * value they had before.
   */
  @Override
  public void injectMembers(BrushScoreRankPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
  }

  public static void injectBlossomServiceImpl(BrushScoreRankPresenter instance,
      BlossomServiceImpl blossomServiceImpl) {
    instance.blossomServiceImpl = blossomServiceImpl;
  }
}
