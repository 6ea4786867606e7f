/*
 * Runs an Alipay payment for an order detail screen and updates that screen with the outcome. The
 * order string is sent from a background thread, and the result is applied on the main thread.
 */
package com.fendavex.yabai.activity

import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.prinoza.baselibrary.ext.setInVisible
import com.fendavex.yabai.R
import com.fendavex.yabai.im.model.Constants
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread

internal class AliPayTask(private val activity: OrderDetailActivity, private val result: String) : (AnkoAsyncContext<OrderDetailActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<OrderDetailActivity>) {
        // payV2 blocks until the payment finishes, so it must run on the background context Anko
        // supplies; passing true lets the SDK show its loading UI.
        val aliPay = PayTask(activity)
        // 调用支付接口，获取支付结果
        val pay = aliPay.payV2(result, true)
        // View and state changes are posted back to the main thread.
        receiver.uiThread {
            // Only resultStatus 9000 counts as success. Any other status, cancel included, takes
            // the failure path.
            if (pay["resultStatus"] == "9000") {
                activity.orderDetail!!.state = Constants.ORDER_STATUS_TOUSE
                activity.findViewById<TextView>(R.id.tvAction).setInVisible(false)
                activity.findViewById<TextView>(R.id.mRefund).setInVisible(true)

            } else {
                val toast = Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                toast.show()
                Log.e("dev", pay["memo"].toString())
                // On failure the user is sent to the order list filtered to the to-pay type, and
                // this screen closes.
                activity.startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_TOPAY)
                activity.finish()
            }

        }

    }
}
