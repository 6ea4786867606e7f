/*
 * Hands a BillDetailActivity its BillDetailPresenter by pulling one from the stored provider at
 * injection time and delegating to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BillDetailPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailActivity_MembersInjector implements MembersInjector<BillDetailActivity> {
     /**
      * Final and set once in the constructor; the same provider serves every activity this
      * injector is applied to.
      */
     private final Provider<BillDetailPresenter> mPresenterProvider;

     public BillDetailActivity_MembersInjector(Provider<BillDetailPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<BillDetailActivity> create(Provider<BillDetailPresenter> provider) {
          return new BillDetailActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(BillDetailActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
