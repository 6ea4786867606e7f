/*
 * Supplies an AddAddressActivity with an AddAddressPresenter for Dagger: the provider passed to
 * create or the constructor is kept, and injectMembers later fetches a presenter and hands it to
 * the shared base-activity injector.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.AddAddressPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
     /**
      * Only stored here; no presenter is fetched until injectMembers runs.
      */
     private final Provider<AddAddressPresenter> mPresenterProvider;

     public AddAddressActivity_MembersInjector(Provider<AddAddressPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<AddAddressActivity> create(Provider<AddAddressPresenter> provider) {
          return new AddAddressActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(AddAddressActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
