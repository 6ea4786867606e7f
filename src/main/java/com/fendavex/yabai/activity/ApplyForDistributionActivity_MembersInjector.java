/*
 * Pairs ApplyForDistributionActivity with an ApplyForDistributionPresenter for Dagger: the
 * injector keeps only the provider, and injection fetches a presenter from it and delegates to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.ApplyForDistributionPresenter;
import com.fendavex.yabai.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyForDistributionActivity_MembersInjector implements MembersInjector<ApplyForDistributionActivity> {
     private final Provider<ApplyForDistributionPresenter> mPresenterProvider;

     public ApplyForDistributionActivity_MembersInjector(Provider<ApplyForDistributionPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     public static MembersInjector<ApplyForDistributionActivity> create(Provider<ApplyForDistributionPresenter> provider) {
          return new ApplyForDistributionActivity_MembersInjector(provider);
     }

     /**
      * The provider's get() runs first as the argument, so any exception it throws surfaces here
      * before the base injector is reached.
      */
     @Override
     public void injectMembers(ApplyForDistributionActivity activity) {
          BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
