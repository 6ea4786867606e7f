/*
 * Supplies a BlossomBrushActActivity with a BrushActivityPresenter: create or the constructor
 * stores the provider, and each injectMembers call fetches one presenter and delegates to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BrushActivityPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlossomBrushActActivity_MembersInjector implements MembersInjector<BlossomBrushActActivity> {
     private final Provider<BrushActivityPresenter> mPresenterProvider;

     public BlossomBrushActActivity_MembersInjector(Provider<BrushActivityPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<BlossomBrushActActivity> create(Provider<BrushActivityPresenter> provider) {
          return new BlossomBrushActActivity_MembersInjector(provider);
     }

     /**
      * If get() throws, the exception propagates and the base injector is never called for this
      * activity.
      */
     @Override
     public void injectMembers(BlossomBrushActActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
