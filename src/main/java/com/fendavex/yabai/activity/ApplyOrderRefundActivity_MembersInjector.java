/*
 * Injects an OrderProductRefundPresenter into an ApplyOrderRefundActivity through
 * BaseTakePhotoActivity_MembersInjector.injectMPresenter; the presenter is not named after the
 * activity, so the provider type here is what fixes the pairing.
 */
package com.fendavex.yabai.activity;

import com.fendavex.yabai.presenter.OrderProductRefundPresenter;
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyOrderRefundActivity_MembersInjector implements MembersInjector<ApplyOrderRefundActivity> {
     private final Provider<OrderProductRefundPresenter> mPresenterProvider;

     public ApplyOrderRefundActivity_MembersInjector(Provider<OrderProductRefundPresenter> mPresenterProvider) {
          this.mPresenterProvider = mPresenterProvider;
     }

     /**
      * Equivalent to calling the constructor; callers get the result as a MembersInjector.
      */
     public static MembersInjector<ApplyOrderRefundActivity> create(Provider<OrderProductRefundPresenter> provider) {
          return new ApplyOrderRefundActivity_MembersInjector(provider);
     }

     @Override
     public void injectMembers(ApplyOrderRefundActivity activity) {
          BaseTakePhotoActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
     }
}
