package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BlossomResultPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrushResultNoticeActivity_MembersInjector implements MembersInjector<BrushResultNoticeActivity> {
  private final Provider<BlossomResultPresenter> mPresenterProvider;

  public BrushResultNoticeActivity_MembersInjector(Provider<BlossomResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrushResultNoticeActivity> create(Provider<BlossomResultPresenter> mPresenterProvider) {
    return new BrushResultNoticeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrushResultNoticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
