package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ChangeBrushPresenter;
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeBrushActivity_MembersInjector implements MembersInjector<ChangeBrushActivity> {
  private final Provider<ChangeBrushPresenter> mPresenterProvider;

  public ChangeBrushActivity_MembersInjector(Provider<ChangeBrushPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeBrushActivity> create(Provider<ChangeBrushPresenter> mPresenterProvider) {
    return new ChangeBrushActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeBrushActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
