/*
 * Gathers a refund request and sends it through OrderProductRefundPresenter by one of two paths.
 * With no pictures the request goes out at once. Otherwise the presenter first fetches an upload
 * token, the pictures go to Qiniu, and the request follows with their URLs. The pictures list is
 * shared by the picker callback, the tap-to-remove adapter and the upload, and showPictures must
 * follow every change so the grid and the add tile match it. The loading indicator raised in
 * submit is lowered on success, on upload failure and on any presenter error.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.event.OrderRefresh
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderProductRefundPresenter
import com.fendavex.yabai.presenter.view.OrderProductRefundView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import kotlinx.android.synthetic.main.activity_apply_order_refund.*

/**
 * Refund request for the order in the extra "data" (an OrderDetail): a reason, an optional
 * description of at most 200 characters and up to 3 pictures. Pictures are uploaded to Qiniu first
 * and sent as a JSON array of URLs; the screen closes once the server accepts the request.
 */
class ApplyOrderRefundActivity : BaseTakePhotoActivity<OrderProductRefundPresenter>(), OrderProductRefundView {

    // Set in onCreate before initView reads it; every later method relies on it.
    private lateinit var order: OrderDetail
    /** Local paths of the chosen pictures, in the order shown. */
    private val pictures = mutableListOf<String>()
    // Wraps the pictures list itself, so edits to that list appear after the notifyDataSetChanged
    // in showPictures.
    private lateinit var pictureAdapter: BaseQuickAdapter<String, BaseViewHolder>

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        order = intent.getSerializableExtra("data") as OrderDetail
        setContentView(R.layout.activity_apply_order_refund)
        mActionBar.setTitleText("申请退款")
        initView()
    }

    private fun initView() {
        mTvRefundSeller.text = order.seller.name
        mRvRefundGoods.layoutManager = LinearLayoutManager(this)
        // Goods rows are read-only, showing the name and count, e.g. "Brush  x2".
        mRvRefundGoods.adapter = object : BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(R.layout.item_refund_goods, order.items) {
            override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {
                helper.setText(R.id.tvGoods, "${item.goods_name}  x${item.goods_number}")
            }
        }
        // The amount shown is the order's whole real_total; nothing on this screen picks items or
        // amounts.
        mTvRefundAmount.text = "退款金额：¥${convertMoney(order.real_total)}"

        // A tap on a chosen picture removes it; the add tile shows while fewer than 3 are chosen.
        pictureAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_refund_picture, pictures) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.getView<ImageView>(R.id.ivPicture).loadImage(item)
            }
        }
        pictureAdapter.setOnItemClickListener { _, _, position ->
            pictures.removeAt(position)
            showPictures()
        }
        mRvRefundPictures.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRvRefundPictures.adapter = pictureAdapter
        mTvRefundAddPicture.setOnClickListener {
            // Caps the picker at the free slots: with 1 picture chosen it allows 2.
            limit = 3 - pictures.size
            checkPermission()
        }
        mTvRefundSubmit.setOnClickListener { submit() }
    }

    override fun takeSuccess(result: PhotoResult?) {
        if (result == null) return
        // The size check repeats the cap in case more come back than were asked for; a cropped
        // path is used when present, else the original path.
        for (media in result.images) {
            if (pictures.size < 3) pictures.add(media.cutPath ?: media.path)
        }
        showPictures()
    }

    private fun submit() {
        val checked = mRgRefundReason.checkedRadioButtonId
        // A reason is required; without one nothing is sent and no loading indicator is shown.
        if (checked == View.NO_ID) {
            Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading()
        // Pictures need an upload token first, so in that case the request waits for
        // onTokenResult.
        if (pictures.isEmpty()) sendRefund(null) else mPresenter.getQiNiuToken()
    }

    override fun onTokenResult(result: QiNiuToken) {
        QiNiuUtils.putImages(result.upToken, pictures.map { BusinessSettleEntity(it) }, object : QiNiuUtils.QiNiuCallback {
            override fun onSuccess(picUrls: List<String>) {
                // Each key returned by the upload is turned into a full URL under a fixed host
                // before the request is sent.
                sendRefund(picUrls.map { "http://media.example/$it" })
            }

            // Nothing is sent when an upload fails; the user can submit again.
            override fun onError(msg: String) {
                hideLoading()
                Toast.makeText(this@ApplyOrderRefundActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun sendRefund(images: List<String>?) {
        // The reason sent is the label of the checked button, so this relies on submit's NO_ID
        // check having passed.
        val reason = findViewById<RadioButton>(mRgRefundReason.checkedRadioButtonId).text.toString()
        // Pictures go as one JSON array string, or null when there are none; the description is
        // trimmed and may be empty.
        mPresenter.refundOrder(order.id, reason, mEtRefundDesc.text.toString().trim(),
            images?.let { JsonTools.bean2Json(it) }, null)
    }

    override fun onRefundResult(result: String) {
        hideLoading()
        // A blank server message falls back to a default text; OrderRefresh lets order lists
        // reload before this screen closes.
        Toast.makeText(this, result.ifBlank { "申请已提交" }, Toast.LENGTH_SHORT).show()
        Bus.send(OrderRefresh())
        finish()
    }

    override fun onError(text: String, code: Int) {
        // Lowers the indicator raised in submit before the base class handles the error.
        hideLoading()
        super.onError(text, code)
    }

    private fun showPictures() {
        pictureAdapter.notifyDataSetChanged()
        // The add tile hides once 3 pictures are chosen and comes back after one is removed.
        mTvRefundAddPicture.visibility = if (pictures.size < 3) View.VISIBLE else View.GONE
    }
}
