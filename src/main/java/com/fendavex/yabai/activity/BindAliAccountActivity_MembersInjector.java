/*
 * Lets Dagger supply a BindAliAccountActivity with a BindAliAccountPresenter; construction only
 * keeps the provider, and injectMembers fetches a presenter and passes it to the base MVP
 * injector.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BindAliAccountPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindAliAccountActivity_MembersInjector implements MembersInjector<BindAliAccountActivity> {
     private final Provider<BindAliAccountPresenter> mPresenterProvider;

     public BindAliAccountActivity_MembersInjector(Provider<BindAliAccountPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<BindAliAccountActivity> create(Provider<BindAliAccountPresenter> provider) {
          return new BindAliAccountActivity_MembersInjector(provider);
     }

     /**
      * The activity argument is passed straight through, so the base injector sees the same
      * instance Dagger is filling.
      */
     @Override
     public void injectMembers(BindAliAccountActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
