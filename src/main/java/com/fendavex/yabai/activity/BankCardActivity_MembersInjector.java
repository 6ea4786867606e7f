/*
 * Supplies a BankCardActivity with a BankCardPresenter: the stored provider is consulted only when
 * injectMembers runs, and the result goes to the base MVP activity's injector along with the
 * activity.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.BankCardPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardActivity_MembersInjector implements MembersInjector<BankCardActivity> {
     private final Provider<BankCardPresenter> mPresenterProvider;

     public BankCardActivity_MembersInjector(Provider<BankCardPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<BankCardActivity> create(Provider<BankCardPresenter> provider) {
          return new BankCardActivity_MembersInjector(provider);
     }

     /**
      * Each call invokes get() exactly once.
      */
     @Override
     public void injectMembers(BankCardActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
