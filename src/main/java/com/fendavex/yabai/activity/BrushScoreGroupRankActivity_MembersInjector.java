package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushScoreRankPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushScoreGroupRankActivity_MembersInjector implements MembersInjector<BrushScoreGroupRankActivity> {
  private final Provider<BrushScoreRankPresenter> mPresenterProvider;

  public BrushScoreGroupRankActivity_MembersInjector(Provider<BrushScoreRankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrushScoreGroupRankActivity> create(Provider<BrushScoreRankPresenter> mPresenterProvider) {
    return new BrushScoreGroupRankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrushScoreGroupRankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
