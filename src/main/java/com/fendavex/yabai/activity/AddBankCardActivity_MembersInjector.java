/*
 * Wires an AddBankCardPresenter into an AddBankCardActivity through Dagger's MembersInjector
 * contract, delegating to BaseMvpActivity_MembersInjector.injectMPresenter so this injector holds
 * nothing but the provider.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.AddBankCardPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardActivity_MembersInjector implements MembersInjector<AddBankCardActivity> {
     private final Provider<AddBankCardPresenter> mPresenterProvider;

     public AddBankCardActivity_MembersInjector(Provider<AddBankCardPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<AddBankCardActivity> create(Provider<AddBankCardPresenter> provider) {
          return new AddBankCardActivity_MembersInjector(provider);
     }

     /**
      * Calls get() on every injection, so injecting the same activity twice asks the provider
      * twice.
      */
     @Override
     public void injectMembers(AddBankCardActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
