package com.fendavex.yabai.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.widgets.TemplateTitle
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.event.OrderRefresh
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderProductRefundPresenter
import com.fendavex.yabai.presenter.view.OrderProductRefundView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity

/**
 * Refund request for the order in the extra "data" (an OrderDetail): a reason, an optional
 * description of at most 200 characters and up to 3 pictures. Pictures are uploaded to Qiniu first
 * and sent as a JSON array of URLs; the screen closes once the server accepts the request.
 */
class ApplyOrderRefundActivity : BaseTakePhotoActivity<OrderProductRefundPresenter>(), OrderProductRefundView {

    private val reasons = arrayOf("不想要了", "拍错了/多拍了", "商家缺货", "商品质量问题", "其他")
    private lateinit var order: OrderDetail
    private lateinit var reasonGroup: RadioGroup
    private lateinit var descView: EditText
    private lateinit var pictureRow: LinearLayout
    /** Local paths of the chosen pictures, in the order shown. */
    private val pictures = mutableListOf<String>()

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        order = intent.getSerializableExtra("data") as OrderDetail
        setContentView(createContentView())
        showPictures()
    }

    override fun takeSuccess(result: PhotoResult?) {
        if (result == null) return
        for (media in result.images) {
            if (pictures.size < 3) pictures.add(media.cutPath ?: media.path)
        }
        showPictures()
    }

    private fun submit() {
        val checked = reasonGroup.checkedRadioButtonId
        if (checked == View.NO_ID) {
            Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading()
        if (pictures.isEmpty()) sendRefund(null) else mPresenter.getQiNiuToken()
    }

    override fun onTokenResult(result: QiNiuToken) {
        QiNiuUtils.putImages(result.upToken, pictures.map { BusinessSettleEntity(it) }, object : QiNiuUtils.QiNiuCallback {
            override fun onSuccess(picUrls: List<String>) {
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
        val reason = findViewById<RadioButton>(reasonGroup.checkedRadioButtonId).text.toString()
        mPresenter.refundOrder(order.id, reason, descView.text.toString().trim(),
            images?.let { JsonTools.bean2Json(it) }, null)
    }

    override fun onRefundResult(result: String) {
        hideLoading()
        Toast.makeText(this, result.ifBlank { "申请已提交" }, Toast.LENGTH_SHORT).show()
        Bus.send(OrderRefresh())
        finish()
    }

    override fun onError(text: String, code: Int) {
        hideLoading()
        super.onError(text, code)
    }

    /** The chosen pictures (tap one to remove it) and, while fewer than 3, the add tile. */
    private fun showPictures() {
        pictureRow.removeAllViews()
        val size = dp(80)
        pictures.forEachIndexed { i, path ->
            pictureRow.addView(ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                loadImage(path)
                setOnClickListener {
                    pictures.removeAt(i)
                    showPictures()
                }
            }, LinearLayout.LayoutParams(size, size).apply { rightMargin = dp(8) })
        }
        if (pictures.size < 3) {
            pictureRow.addView(text("+", 32f, 0xFF999999.toInt()).apply {
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    setColor(0xFFF7F7F7.toInt())
                    setStroke(1, 0xFFDDDDDD.toInt())
                    cornerRadius = dp(4).toFloat()
                }
                setOnClickListener {
                    limit = 3 - pictures.size
                    checkPermission()
                }
            }, LinearLayout.LayoutParams(size, size))
        }
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun text(value: String, sizeSp: Float, color: Int) = TextView(this).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(color)
    }

    private fun section(title: String, content: View): View = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(dp(15), dp(12), dp(15), dp(12))
        addView(text(title, 15f, 0xFF10141C.toInt()), LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { bottomMargin = dp(8) })
        addView(content)
    }

    private fun createContentView(): View {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFF7F7F7.toInt())
        }
        root.addView(TemplateTitle(this).apply { setTitleText("申请退款") }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))

        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val goods = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (item in order.items) {
            goods.addView(text("${item.goods_name}  x${item.goods_number}", 14f, 0xFF666666.toInt()).apply {
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
            })
        }
        goods.addView(text("退款金额：¥${convertMoney(order.real_total)}", 14f, 0xFFD71D35.toInt()).apply {
            setPadding(0, dp(6), 0, 0)
        })
        content.addView(section(order.seller.name, goods))

        reasonGroup = RadioGroup(this)
        reasons.forEach { reason ->
            reasonGroup.addView(RadioButton(this).apply {
                id = View.generateViewId()
                text = reason
                setTextColor(0xFF333333.toInt())
            })
        }
        content.addView(section("退款原因", reasonGroup), spaced())

        descView = EditText(this).apply {
            hint = "请描述退款原因（选填，最多200字）"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.TOP or Gravity.START
            minLines = 3
            filters = arrayOf(InputFilter.LengthFilter(200))
        }
        content.addView(section("退款说明", descView), spaced())

        pictureRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        content.addView(section("上传凭证（最多3张）", pictureRow), spaced())

        root.addView(ScrollView(this).apply { addView(content) },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(text("提交申请", 16f, Color.WHITE).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFD71D35.toInt())
            setOnClickListener { submit() }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)))
        return root
    }

    private fun spaced() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(10) }
}
