package com.fendavex.yabai.fragment;

import com.fendavex.yabai.presenter.DefaultPresenter;
import com.fendavex.yabai.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgSellerFragment_MembersInjector implements MembersInjector<MsgSellerFragment> {
  private final Provider<DefaultPresenter> mPresenterProvider;

  public MsgSellerFragment_MembersInjector(Provider<DefaultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgSellerFragment> create(Provider<DefaultPresenter> mPresenterProvider) {
    return new MsgSellerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgSellerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
