/*
 * Binds coupon rules into rows of the coupon dialog list. Each row is styled by whether the coupon
 * is already held and whether its description is expanded, and its tappable views are wired to the
 * adapter's child click listener.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.CouponRule
import com.fendavex.yabai.util.TimeUtil

class CouponRuleAdapter(private val owner: CouponDialogFactory,layoutId:Int, data:MutableList<CouponRule>) :
    BaseQuickAdapter<CouponRule, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: CouponRule) {
        // end_at is multiplied by 1000 before formatting, so it is read as seconds and turned into
        // milliseconds; it is shown to the minute with an expiry suffix.
        helper.setText(R.id.tvMoney, convertMoney(item.value))
            .setText(R.id.tvName, item.desc)
            .setText(com.prinoza.baselibrary.R.id.tvTitle, item.title)
            .setText(R.id.tvDate,TimeUtil.getFormatTimeFromTimestamp(item.end_at*1000,"yyyy-MM-dd HH:mm") + " 到期")

        // A seller_id of 0 marks a platform-wide coupon; any other value marks a shop coupon.
        if(item.seller_id == 0){
            helper.setText(R.id.tvPlatform,"平台优惠")
        }else{
            helper.setText(R.id.tvPlatform,"店铺优惠")
        }

        // Both branches set text, color, stamp and background together, because recycled rows
        // would otherwise keep the previous coupon's look.
        if(item.isHas){
            helper.setText(R.id.tvUse, "已领取")
                .setTextColor(R.id.tvUse, owner.activity.resources.getColor(R.color.base_FFA690))
                .getView<ImageView>(R.id.ivImged).setVisible(true);

            helper.getView<TextView>(R.id.tvUse).setBackgroundResource(R.drawable.sp_ffa690_50_line);
        }else{
            helper.setText(R.id.tvUse, "立即领取")
                .setTextColor(R.id.tvUse, owner.activity.resources.getColor(R.color.base_FF3300))
                .getView<ImageView>(R.id.ivImged).setVisible(false);

            helper.getView<TextView>(R.id.tvUse).setBackgroundResource(R.drawable.sp_ff3300_50_line);
        }

        helper.getView<View>(R.id.tvSend).setVisible(false)

        // The arrow's selected state and the description block both follow item.show, which the
        // child click listener flips.
        helper.getView<ImageView>(R.id.ivDesc).isSelected = item.show
        helper.getView<View>(R.id.lytDesc).setVisible(item.show)
        helper.addOnClickListener(R.id.tvDescTitle)
            .addOnClickListener(R.id.ivDesc)
            .addOnClickListener(R.id.tvUse)
    }


}
