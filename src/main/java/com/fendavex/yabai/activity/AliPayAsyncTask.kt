/*
 * Runs an Alipay payment for the order confirmation screen and sends the user on according to the
 * result. It is meant to be run as an Anko async block. payV2 blocks the worker thread, and
 * uiThread then switches back to the main thread for navigation. Both outcomes finish the
 * confirmation activity.
 */
package com.fendavex.yabai.activity

import android.util.Log
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.fendavex.yabai.im.model.Constants
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

// 回调支付结果
class AliPayAsyncTask(
    var activity: OrderConfirmActivity,
    var result: String
) : (AnkoAsyncContext<OrderConfirmActivity>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<OrderConfirmActivity>) {

        // payV2 blocks until the payment flow returns, which is why it runs on the background
        // thread. Its map carries resultStatus and memo.
        val resultMap = PayTask(activity).payV2(result, true)
        // Anko's uiThread runs this block only if the context's activity reference is still alive.
        p1.uiThread {
            // Only the exact string "9000" takes the success path. A missing key gives null, which
            // counts as failure.
            if (resultMap["resultStatus"] == "9000") {
                activity.startActivity<PayResultActivity>(
                    "type" to activity.orderType,
                    "data" to activity.firstShoppingCart
                )
                activity.finish()
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show()
                Log.e("hqy", resultMap["memo"].toString())
                // On failure the user lands on the order list filtered to the to-pay status.
                activity.startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_TOPAY)
                activity.finish()
            }
        }

    }

}
