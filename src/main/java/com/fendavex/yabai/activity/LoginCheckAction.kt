/*
 * Checks the conditions for placing an order, then submits the confirmation screen's state. A user
 * who is not logged in gets a login prompt. A physical order without an address gets a toast. Only
 * when both checks pass does it call mPresenter.orderCommit. As a Function0 it can be used
 * directly as a click action.
 */
package com.fendavex.yabai.activity

import android.widget.Toast
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import org.jetbrains.anko.alert

class LoginCheckAction(
    var activity: OrderConfirmActivity
) :
    Function0<Unit> {
    override fun invoke() {
        // The method returns whether or not the user accepts the prompt. Accepting only starts
        // login, so nothing is submitted here.
        if (!LoginUtils.getLoginStatus()) {
            activity.alert(R.string.no_login_msg) {
                positiveButton(android.R.string.yes) {
                    activity.startLogin()
                }
                negativeButton(android.R.string.no) {
                }
            }.show()
            return
        }
        // Virtual orders skip this check, so the address id passed below may be null.
        if (activity.isVirtualOrder.not() && activity.address == null) {
            Toast.makeText(activity, "请选择地址", Toast.LENGTH_SHORT).show()
            return
        }
        // The arguments must follow orderCommit's parameter order. The item list and coupons are
        // converted by the activity first.
        activity.mPresenter.orderCommit(
            activity.orderType,
            activity.address?.id?.toString(),
            activity.is_cart,
            activity.convertOrderData(activity.list),
            activity.convertCouponIds(),
            activity.userCoin,
            activity.date, activity.shift,activity.contact,activity.share_user_id
        )
    }
}
