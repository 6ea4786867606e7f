/*
 * Builds BrushScoreRankPresenter objects for Dagger from three providers. The presenter is created
 * with its no-argument constructor. The base lifecycle provider and context are then set through
 * BasePresenter_MembersInjector, and its one BlossomServiceImpl field through
 * BrushScoreRankPresenter_MembersInjector.injectBlossomServiceImpl.
 */
package com.fendavex.yabai.presenter;

import android.content.Context;

import com.prinoza.baselibrary.presenter.BasePresenter_MembersInjector;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.fendavex.yabai.service.impl.BlossomServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrushScoreRankPresenter_Factory implements Factory<BrushScoreRankPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BlossomServiceImpl> blossomServiceImplProvider;

  public BrushScoreRankPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.blossomServiceImplProvider = blossomServiceImplProvider;
  }

  @Override
  public BrushScoreRankPresenter get() {
    // Each get() builds a new presenter and asks every provider again, so two presenters share a
    // service object only if that provider returns the same one.
    BrushScoreRankPresenter instance = new BrushScoreRankPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BrushScoreRankPresenter_MembersInjector.injectBlossomServiceImpl(instance, blossomServiceImplProvider.get());
    return instance;
  }

  public static BrushScoreRankPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<BlossomServiceImpl> blossomServiceImplProvider) {
    return new BrushScoreRankPresenter_Factory(lifecycleProvider, contextProvider, blossomServiceImplProvider);
  }

  /**
   * Skips injection, so the returned presenter has no lifecycle provider, context or service set.
   */
  public static BrushScoreRankPresenter newBrushScoreRankPresenter() {
    return new BrushScoreRankPresenter();
  }
}
