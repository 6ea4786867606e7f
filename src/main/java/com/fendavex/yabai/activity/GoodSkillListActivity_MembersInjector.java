/*
 * Dagger members injector for GoodSkillListActivity. It holds a GoodSkillListPresenter provider
 * from construction. On each injectMembers call it pulls one presenter and delegates the
 * assignment to the BaseMvpActivity injection helper that all these activity injectors share.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.GoodSkillListPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodSkillListActivity_MembersInjector implements MembersInjector<GoodSkillListActivity> {
  private final Provider<GoodSkillListPresenter> mPresenterProvider;

  public GoodSkillListActivity_MembersInjector(
      Provider<GoodSkillListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodSkillListActivity> create(
      Provider<GoodSkillListPresenter> mPresenterProvider) {
    return new GoodSkillListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodSkillListActivity instance) {
    // The provider is called per injection, not once when the injector is created.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
