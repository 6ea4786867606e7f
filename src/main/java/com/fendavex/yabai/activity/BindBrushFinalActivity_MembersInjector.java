/*
 * Injects a BindBrushPresenter into a BindBrushFinalActivity; the presenter name drops the
 * "Final", so this class is where that pairing is fixed, with the hand-off going through
 * BaseMvpActivity_MembersInjector.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BindBrushPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindBrushFinalActivity_MembersInjector implements MembersInjector<BindBrushFinalActivity> {
     private final Provider<BindBrushPresenter> mPresenterProvider;

     public BindBrushFinalActivity_MembersInjector(Provider<BindBrushPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     /**
      * Static factory that builds a new injector on each call rather than caching one.
      */
     public static MembersInjector<BindBrushFinalActivity> create(Provider<BindBrushPresenter> provider) {
          return new BindBrushFinalActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(BindBrushFinalActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
