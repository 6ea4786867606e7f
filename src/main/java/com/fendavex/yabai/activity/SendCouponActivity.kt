/*
 * Shows the coupon passed in the launching intent and lets the user give it away in one of two
 * ways: by typing an 11-character mobile number and confirming it in a dialog, which calls the
 * presenter's sendCoupon, or by sharing a link through WeChat with JShare. onCreate reads the
 * coupon first, because initView and initRule both depend on it. The presenter reports success
 * through onSendResult, which returns the coupon id to the caller and closes the screen.
 * injectComponent wires in the presenter and registers this activity as its view.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat

import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MyCouponPresenter
import com.fendavex.yabai.presenter.view.MyCouponView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil

import kotlinx.android.synthetic.main.activity_send_coupon.*

import org.jetbrains.anko.startActivity

import per.goweii.anylayer.AnyLayer

import java.util.HashMap

class SendCouponActivity : BaseMvpActivity<MyCouponPresenter>(), MyCouponView {
    /**
     * Set only in onCreate from the "data" extra; the cast throws if that extra is missing or is
     * not a CouponInfo.
     */
    lateinit var coupon: CouponInfo
    /**
     * Holds the trimmed input that passed the length check; the confirm button reads this field
     * when it is clicked.
     */
    var mobile: String = ""
    override fun onGetCouponResult(result: List<CouponInfo>) {
        super.onGetCouponResult(result)

    }
    /**
     * Built once and reused on every send attempt, so the number and the button listeners are set
     * again each time it is shown.
     */
    val dialog by lazy {
        AnyLayer.dialog(this)
                .contentView(R.layout.layout_send_confirm)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .backgroundColorRes(R.color.clarity_40)

                .gravity(Gravity.CENTER)

    }
    override fun onSendResult(result: BaseData) {
        Toast.makeText(this@SendCouponActivity,"赠送成功",Toast.LENGTH_SHORT).show()

        var intent= Intent()
        // Gives the caller the id of the coupon that was given away.
        intent.putExtra("id",coupon.id)
        setResult(Activity.RESULT_OK,intent)
        this@SendCouponActivity.finish()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_coupon)
        // Must run before initView and initRule, which read coupon.
        coupon=intent.getSerializableExtra("data") as CouponInfo
        initView()
        initRule()
        tvUse.setOnClickListener {
            // Opens the first of goods_ids, when the list has one.
            coupon.rule.goods_ids.firstOrNull()?.let { startActivity<ProductDetailActivity>("id" to it) }
        }
        mTvSend.setOnClickListener {
            if(checkIsEmpty(mEtAccount,this,"请输入${mEtAccount.hint}")){
                mobile=mEtAccount.text.toString().trim()
                // Checks only the length, so any 11 characters pass, including non-digits.
                if(mobile.length==11){
                    dialog.show()
                    // The non-null assertion throws if the layer has no content view at this
                    // point.
                    dialog.contentView!!.findViewById<TextView>(R.id.tvMobile).text=mobile
                    dialog.contentView!!.findViewById<TextView>(R.id.confirm).setOnClickListener {
                        dialog.dismiss()
                        mPresenter.sendCoupon(coupon.id,mobile)
                    }
                    dialog.contentView!!.findViewById<TextView>(R.id.cancle).setOnClickListener {
                        dialog.dismiss()

                    }
                }else{
                    Toast.makeText(this@SendCouponActivity,"请输入正确的手机号",Toast.LENGTH_SHORT).show()
                }
            }
        }
        lytSendWechat.setOnClickListener {
            var base= GlobalBaseInfo.baseInfo
            // There is no from_uid for the link without base info, so the tap does nothing.
            if(base==null)
                return@setOnClickListener
            val shareParams = ShareParams()
            shareParams.url = "https://app.example/present/?from_uid=${base.id}&coupon_id=${coupon.id}"
            shareParams.title = "请客牙优惠券"
            shareParams.text = "快来领取我的优惠券"
            shareParams.shareType = 3
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_logo, null)
            shareParams.imageData=bitmap
            JShareInterface.share(Wechat.Name, shareParams, object : PlatActionListener {
                override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                    // Only a completed share shows feedback; errors and cancellations stay silent
                    // and the screen stays open.
                    Toast.makeText(this@SendCouponActivity,"赠送成功",Toast.LENGTH_SHORT).show()

                }

                override fun onError(p0: Platform?, p1: Int, p2: Int, p3: Throwable?) {

                }

                override fun onCancel(p0: Platform?, p1: Int) {

                }
            })

        }

    }
    private fun initRule(){
        val span= SpannableStringBuilder()
        span.append(resources.getString(R.string.send_coupon_private_policy))
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity<H5Activity>("data" to "https://app.example/privacy-items.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@SendCouponActivity, R.color.base_48A4FF)
                ds.isUnderlineText = false
            }
        }, 9, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvRule.text=span
        // A ClickableSpan gets no clicks unless the TextView uses LinkMovementMethod.
        mTvRule.movementMethod= LinkMovementMethod.getInstance()
    }
    private fun initView(){
        mTvTotal.text= convertMoney(coupon.rule.value)
        tvDesc.text=coupon.rule.desc
        tvTitle.text=coupon.rule.title
        // end_at is multiplied by 1000 before formatting, so 1600000000 becomes 1600000000000.
        tvTime.text= TimeUtil.getFormatTimeFromTimestamp((coupon.rule.end_at)*1000,"yyyy-MM-dd HH:mm")+" 到期"
        mTvTotal.text= convertMoney(coupon.rule.value)
        // A seller_id of 0 gives the platform label, and any other value gives the shop label.
        if(coupon.rule.seller_id==0)
            tvMoneyType.text="平台优惠"
        else
            tvMoneyType.text="店铺优惠"
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        // Set after injection so the presenter's callbacks, such as onSendResult, reach this
        // activity.
        mPresenter.mView=this
    }
}
