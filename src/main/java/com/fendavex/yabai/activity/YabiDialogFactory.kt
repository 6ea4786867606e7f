/*
 * Builds a bottom dialog where the user turns coin use on or off for the current order. Tapping
 * the selector writes activity.userCoin as either 1000 or 0 and updates the status line.
 * Dismissing the dialog copies that choice into the activity's tvYabi label and recomputes
 * mTvTotal. The layer is returned without being shown.
 */
package com.fendavex.yabai.activity

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

class YabiDialogFactory(var activity: OrderConfirmActivity) : Function0<DialogLayer> {
    override fun invoke(): DialogLayer {


        // The layout is inflated anew on each call, so the selector starts as the layout defines.
        // It is not restored from activity.userCoin.
        val view = activity.layoutInflater.inflate(R.layout.layout_order_yabi, null)
        val ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        val tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        ivSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p1: View?) {
                ivSelect.isSelected = !ivSelect.isSelected
                if (ivSelect.isSelected) {
                    // 1000 is what gets subtracted from activity.totalMoney on dismissal, and the
                    // status text presents it as ¥10.00.
                    activity.userCoin = 1000
                    tvStatus.text =
                        Html.fromHtml("<font color='#10141C'>本单</font> <font color='#D71D35'>已减¥10.00</font>")
                } else {
                    tvStatus.text = "本单暂不使用牙币"
                    activity.userCoin = 0
                }
            }
        })
        // The dialog dims the background, sits at the bottom, and can be cancelled by an outside
        // tap or the back key.
        val layer = AnyLayer.dialog(activity)
            .contentView(view)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
        // The top strip and the close icon dismiss the dialog explicitly.
        view.findViewById<View>(R.id.topView).onClick {
            layer.dismiss()
        }
        view.findViewById<View>(R.id.ivClose).onClick {
            layer.dismiss()
        }
        layer.onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissed(layer: Layer) {
                // Only userCoin exactly 1000 counts as used. Either way the total becomes
                // totalMoney minus userCoin. For example, totalMoney 5000 gives convertMoney(4000)
                // when coins are used and convertMoney(5000) when they are not.
                if (activity.userCoin == 1000) {
                    activity.findViewById<TextView>(R.id.tvYabi).text = "-¥10.00"
                    activity.findViewById<TextView>(R.id.tvYabi)
                        .setTextColor(ContextCompat.getColor(activity, R.color.red))
                    activity.findViewById<TextView>(R.id.mTvTotal)
                        .setText("${convertMoney(activity.totalMoney.minus(activity.userCoin))}")
                } else {
                    activity.findViewById<TextView>(R.id.tvYabi).text = "去选择"
                    activity.findViewById<TextView>(R.id.mTvTotal)
                        .setText("${convertMoney(activity.totalMoney.minus(activity.userCoin))}")
                    activity.findViewById<TextView>(R.id.tvYabi)
                        .setTextColor(ContextCompat.getColor(activity, R.color.base_666666))

                }
            }

            // Nothing is done while the dismiss is in progress. All updates wait for onDismissed.
            override fun onDismissing(layer: Layer) {
            }

        })
        // The caller must show the returned layer.
        return layer
    }
}
