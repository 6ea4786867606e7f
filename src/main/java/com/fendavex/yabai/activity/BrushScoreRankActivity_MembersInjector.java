package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushScoreRankPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushScoreRankActivity_MembersInjector implements MembersInjector<BrushScoreRankActivity> {
  private final Provider<BrushScoreRankPresenter> mPresenterProvider;

  public BrushScoreRankActivity_MembersInjector(Provider<BrushScoreRankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrushScoreRankActivity> create(Provider<BrushScoreRankPresenter> mPresenterProvider) {
    return new BrushScoreRankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrushScoreRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
