/*
 * Gives a BindMobileActivity a LoginPresenter, not a presenter named for the activity, by fetching
 * one from the stored provider during injectMembers and passing it to the base MVP activity's
 * injector.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.LoginPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileActivity_MembersInjector implements MembersInjector<BindMobileActivity> {
     /**
      * Typed for LoginPresenter; swapping the presenter class means changing this type and
      * create's parameter together.
      */
     private final Provider<LoginPresenter> mPresenterProvider;

     public BindMobileActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<BindMobileActivity> create(Provider<LoginPresenter> provider) {
          return new BindMobileActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(BindMobileActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
