/*
 * Gives an AdvActivity its AdvPresenter: create wraps a provider, and injectMembers pulls one
 * presenter from it and passes it, with the activity, to the base MVP activity's injector.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.AdvPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvActivity_MembersInjector implements MembersInjector<AdvActivity> {
     private final Provider<AdvPresenter> mPresenterProvider;

     public AdvActivity_MembersInjector(Provider<AdvPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     /**
      * Static factory with the same effect as the constructor, typed as the MembersInjector
      * interface.
      */
     public static MembersInjector<AdvActivity> create(Provider<AdvPresenter> provider) {
          return new AdvActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(AdvActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
