/*
 * Shows one ordered item and lets the user give it a 1 to 5 rating, write up to 100 characters,
 * attach pictures and submit the review. onCreate reads the item from the intent, fills the header
 * and builds the picture strip, then wires the rating rows, the title-bar submit action and the
 * text limit. Submitting checks the text and rating and shows loading; if no picture was added it
 * goes straight to doUploadAction, otherwise it asks the presenter for an upload token.
 * onTokenResult then uploads the local pictures and passes the final URL list on, and
 * onEvaluateResult sends refresh events and closes the screen. The shared list backs the picture
 * adapter and keeps a type-1 "add" tile at its end while there are fewer than three entries.
 */
package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.loadLoaclImage
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.prinoza.baselibrary.widgets.TemplateTitle
import com.luck.picture.lib.entity.LocalMedia
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderVirtualDetail
import com.fendavex.yabai.data.entity.PictureAddEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.event.LoginDataRefresh
import com.fendavex.yabai.event.OrderEvaluateRefresh
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.imagewatcher.CustomLoadingUIProvider2
import com.fendavex.yabai.imagewatcher.GlideSimpleLoader
import com.fendavex.yabai.imagewatcher.ImageWatcherHelper
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderEvaluatePresenter
import com.fendavex.yabai.presenter.view.OrderEvaluateView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.MySlipSwitch

@SuppressLint("SetTextI18n")
class OrderEvaluateActivity : BaseTakePhotoActivity<OrderEvaluatePresenter>(),
    OrderEvaluateView, View.OnClickListener {
    /**
     * Stays 0 until a rating row is tapped, and submit refuses to go on while it is 0.
     */
    private var rank = 0// 1 2 3 4 5
    /**
     * Set only by the submit action, before anything that reads it can run, so doUploadAction
     * always sees the text that was checked.
     */
    private lateinit var content: String
    private var requestOptions = RequestOptions()
    private lateinit var picAdapter: BaseQuickAdapter<PictureAddEntity, BaseViewHolder>
    private lateinit var iwHelper: ImageWatcherHelper
    private var imageList: MutableList<String>? = null
    private lateinit var list: MutableList<PictureAddEntity>
    /**
     * Holds newly picked media only until takeSuccess has either copied them into list or dropped
     * them.
     */
    private lateinit var tempFilePathList: ArrayList<LocalMedia>
    /**
     * Local picture paths that still have to be uploaded, rebuilt on each token result.
     */
    private lateinit var uploadList: MutableList<BusinessSettleEntity>
    /**
     * Picture paths that already start with the media URL prefix, so they are sent as they are and
     * not uploaded again.
     */
    private lateinit var uploadCacheList: MutableList<String>
    private lateinit var data: OrderGoodItem
    private var mDrawableTransitionOptions: DrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade()

    init {
        requestOptions.skipMemoryCache(false)
        requestOptions.placeholder(R.mipmap.holder_category)
    }


    /**
     * Only delegates to the default; this screen uses neither this result nor the list result
     * below.
     */
    override fun onDataResult(result: OrderVirtualDetail) {
        super.onDataResult(result)

    }


    override fun onEvaluateListResult(result: List<OrderGoodItem>) {
        super.onEvaluateListResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_evaluate)
        // Kotlin's cast throws if the "data" extra is missing or of another type, so the screen
        // needs that extra to open.
        data= intent.getSerializableExtra("data")as OrderGoodItem
        initView()
        findViewById<EditText>(R.id.etQuestion).requestFocus()
        KeyboardUtil.showSoftInputFromWindow(findViewById<EditText>(R.id.etQuestion))
        initListener()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.lytEvaluate1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lytEvaluate2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lytEvaluate3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lytEvaluate4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lytEvaluate5).setOnClickListener(this)
        findViewById<TemplateTitle>(R.id.mActionBar).setMoreTextAction(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val editText = findViewById<EditText>(R.id.etQuestion)
                content = editText.text.toString()
                if (content.isBlank()) {
                    Toast.makeText(this@OrderEvaluateActivity, "请输入您的回答", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (rank == 0) {
                    Toast.makeText(this@OrderEvaluateActivity, "请选择评分", Toast.LENGTH_SHORT)
                        .show()

                    return
                }
                showLoading()
                // A list of size 1 holds only the add tile, since it starts that way and real
                // pictures always come before it, so no token or upload is needed.
                if (list.size == 1) {
                    doUploadAction(null)
                } else {
                    mPresenter.getQiNiuToken()
                }
            }

        })

        findViewById<EditText>(R.id.etQuestion).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // If the text is longer than 100, it is cut to its first 100 characters. The
                // cursor is kept but clamped to the new length: pasting to reach 105 characters
                // with the cursor at 105 gives 100 characters with the cursor at 100. setText
                // calls this listener again with length 100, which goes to the else branch.
                val editable = findViewById<EditText>(R.id.etQuestion).text
                val len = editable.length
                if (len > 100) {
                    Toast.makeText(this@OrderEvaluateActivity, "最多输入100字", Toast.LENGTH_SHORT)
                        .show()
                    val selEndIndex = Selection.getSelectionEnd(editable)
                    val str = editable.toString()
                    //截取新字符串
                    val newStr = str.substring(0, 100)
                    findViewById<EditText>(R.id.etQuestion).setText(newStr)

                    val ed = findViewById<EditText>(R.id.etQuestion).text

                    //旧光标位置超过字符串长度
                    val index: Int = if (selEndIndex > ed.length) {
                        ed.length
                    } else {
                        selEndIndex
                    }
                    Selection.setSelection(ed, index)
                    findViewById<TextView>(R.id.mTvCount).text = "100/100字"
                } else {
                    findViewById<TextView>(R.id.mTvCount).text = "$len/100字"
                }
            }

        })
    }

    /**
     * Clears all five icons and the rank first, so only the tapped row ends up selected and rank
     * is that row's single value, not a running total.
     */
    override fun onClick(view: View?) {
        rank = 0
        findViewById<ImageView>(R.id.ivEva1).isSelected = false
        findViewById<ImageView>(R.id.ivEva2).isSelected = false
        findViewById<ImageView>(R.id.ivEva3).isSelected = false
        findViewById<ImageView>(R.id.ivEva4).isSelected = false
        findViewById<ImageView>(R.id.ivEva5).isSelected = false
        when (view!!.id) {
            R.id.lytEvaluate1 -> {
                findViewById<ImageView>(R.id.ivEva1).isSelected = true
                rank = 1
            }
            R.id.lytEvaluate2 -> {
                findViewById<ImageView>(R.id.ivEva2).isSelected = true
                rank = 2
            }
            R.id.lytEvaluate3 -> {
                findViewById<ImageView>(R.id.ivEva3).isSelected = true
                rank = 3
            }
            R.id.lytEvaluate4 -> {
                findViewById<ImageView>(R.id.ivEva4).isSelected = true
                rank = 4
            }
            R.id.lytEvaluate5 -> {
                findViewById<ImageView>(R.id.ivEva5).isSelected = true
                rank = 5
            }
        }
    }

    override fun injectComponent() {
        // After injection the presenter is given this activity as its view, so its results come
        // back to the overrides here.
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * A null result is ignored. New picks are staged; if the current entries plus the picks come
     * to more than 4, all picks are dropped. Otherwise the last entry is removed, each pick's
     * cutPath is added as type 0, and the add tile comes back if fewer than 3 entries remain.
     * Example: [tile] plus 2 picks gives 1+2=3, so the list becomes [p1, p2, tile].
     */
    override fun takeSuccess(result: PhotoResult?) {
        if (result != null) {
            tempFilePathList.addAll(result.images)
            if ((list.size + tempFilePathList.size) > 4) {
                Toast.makeText(this, "最多只能上传3张图片", Toast.LENGTH_SHORT).show()
                tempFilePathList.clear()
            } else {
                list.removeAt(list.size - 1)

                for (pic in tempFilePathList) {
                    list.add(PictureAddEntity(0, pic.cutPath))
                }
                if (list.size < 3) {
                    list.add(PictureAddEntity(1, ""))
                }
                picAdapter.notifyDataSetChanged()
                tempFilePathList.clear()
            }
        }
    }

    /**
     * Only type-0 entries are sorted, so the add tile is skipped. Example: [remote A, local B,
     * tile] gives a cache of [A] and an upload list of [B].
     */
    override fun onTokenResult(result: QiNiuToken) {
        uploadList.clear()
        uploadCacheList.clear()
        for (i in 0 until list.size) {
            val item = list[i]
            if (item.type == 0) {
                if (item.path.startsWith("http://media.example/")) {
                    uploadCacheList.add(item.path)
                } else {
                    uploadList.add(BusinessSettleEntity(item.path))
                }
            }
        }
        // When every picture is already remote there is nothing to upload, so the cached URLs are
        // submitted at once.
        if (uploadList.isEmpty()) {
            doUploadAction(uploadCacheList)
            return
        }
        QiNiuUtils.putImages(
            result.upToken,
            uploadList,
            object : QiNiuUtils.QiNiuCallback {
                // Cached URLs come first, then each uploaded key with the media prefix: cache [A]
                // and keys [k] give [A, prefix+k].
                override fun onSuccess(picUrls: MutableList<String>) {
                    val picList = ArrayList<String>()
                    picList.addAll(uploadCacheList)
                    for (i in 0 until picUrls.size) {
                        picList.add("http://media.example/" + picUrls[i])
                    }
                    doUploadAction(picList)
                }

                override fun onError(errorMsg: String) {
                    // Loading is hidden here because no evaluation request follows on this path.
                    hideLoading()
                    Toast.makeText(this@OrderEvaluateActivity, "图片上传失败", Toast.LENGTH_SHORT)
                        .show()
                }

            })
    }

    private fun initView() {
        // The switch starts on; its state is sent on submit as 1 when on and 0 when off.
        findViewById<MySlipSwitch>(R.id.mSwitch).setSwitchState(true)
        iwHelper = ImageWatcherHelper.with(
            this,
            GlideSimpleLoader()
        )
            .setErrorImageRes(R.mipmap.holder_category)
            .setLoadingUIProvider(CustomLoadingUIProvider2())
        findViewById<TemplateTitle>(R.id.mActionBar).setTitleText(data.order.seller.name)
        findViewById<SimpleDraweeView>(R.id.mIvProduct).loadImage(data.goods_cover)
        findViewById<TextView>(R.id.mTvStoreName).text = data.order.seller.name
        // Goods show a goods tag and the attribute text; any other type shows a service tag and
        // the formatted use time instead.
        if (data.type == Constants.SELLER_TYPE_GOOD) {
            findViewById<TextView>(R.id.mTvTag).text = "商品"
            findViewById<TextView>(R.id.mTvTag).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.base_FF6000
                )
            )
            findViewById<TextView>(R.id.mTvTag).background = getDrawable(R.drawable.sp_fff3e3_4)
            findViewById<TextView>(R.id.mTvSpec).text = getSpecName(data)
        } else {
            findViewById<TextView>(R.id.mTvTag).text = "服务"
            findViewById<TextView>(R.id.mTvTag).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.base_02CB8E
                )
            )
            findViewById<TextView>(R.id.mTvTag).background = getDrawable(R.drawable.sp_edfff9_4)
            findViewById<TextView>(R.id.mTvSpec).text =
                "使用时间:" + TimeUtil.getFormatTimeFromTimestamp(
                    data.use_time,
                    "yyyy-MM-dd HH:mm"
                )
        }
        findViewById<TextView>(R.id.mTvTitle).text = data.goods_name

        // The picture list starts with just the add tile, which is the state the submit check
        // treats as having no pictures.
        tempFilePathList = ArrayList()
        list = ArrayList()
        list.add(PictureAddEntity(1, ""))
        uploadList = ArrayList()
        uploadCacheList = ArrayList()
        picAdapter = object :BaseQuickAdapter<PictureAddEntity, BaseViewHolder>(R.layout.item_upload_pic, list){
            override fun convert(helper: BaseViewHolder, item: PictureAddEntity) {
                // Type 1 is the add tile: it shows the add icon and hides the delete button. Type
                // 0 shows the local picture with delete visible.
                if (item.type == 1) {
                    helper.getView<SimpleDraweeView>(R.id.mIvImage)
                        .setImageResource(R.mipmap.icon_pic_add)
                    helper.getView<ImageView>(R.id.mIvDel).visibility = View.GONE
                } else {
                    helper.getView<SimpleDraweeView>(R.id.mIvImage).loadLoaclImage(item.path)
                    helper.getView<ImageView>(R.id.mIvDel).visibility = View.VISIBLE

                }
                // Registers the delete button with the adapter's child-click callback handled
                // below.
                helper.addOnClickListener(R.id.mIvDel)
            }

        }
        picAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Only the add tile opens the picker. The keyboard is asked to hide first, and
                // checkPermission runs 200 ms later.
                val entity = list[position]
                if (entity.type == 1) {
                    KeyboardUtil.hideKeyboard(findViewById<RecyclerView>(R.id.rvDesc))
                    Handler().postDelayed({ checkPermission() }, 200)
                }
            }

        })
        picAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                if (view.id == R.id.mIvDel) {
                    // Removes the tapped picture, then adds an add tile if the list falls below 3
                    // and does not already contain one by PictureAddEntity equality. Example:
                    // deleting p2 from [p1, p2, p3] gives [p1, p3, tile].
                    list.removeAt(position)
                    if (list.size < 3) {
                        val addEntity: PictureAddEntity = PictureAddEntity(1, "")
                        if (!list.contains(addEntity)){
                            list.add(addEntity)
                        }
                    }
                    picAdapter.notifyDataSetChanged()
                }
            }

        })
        findViewById<RecyclerView>(R.id.rvDesc).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.rvDesc).adapter = picAdapter

    }

    /**
     * Joins each attribute as "name:value " with a trailing space, so color red and size L give
     * "color:red size:L ". No attributes gives an empty string.
     */
    private fun getSpecName(item: OrderGoodItem): String {
        var attrs = ""
        if (item.attrs != null && item.attrs.isNotEmpty()) {
            for (attr in item.attrs) {
                attrs = attrs + attr.name + ":" + attr.value + " "
            }
        } else {
            attrs = ""
        }
        return attrs
    }

    /**
     * With no pictures, images stays null. Otherwise the URLs are kept in imageList and sent as
     * one JSON string made by JsonTools. content and rank come from the checks in the submit
     * action.
     */
    private fun doUploadAction(picList: MutableList<String>?) {

        var images: String? = null
        if (picList != null && picList.isNotEmpty()) {
            imageList = mutableListOf()
            imageList!!.addAll(picList)
            images = JsonTools.bean2Json(picList)
        }
        mPresenter.evaluateOrder(data.id, data.goods_id, content, rank, images, if(findViewById<MySlipSwitch>(R.id.mSwitch).getSwitchState()) 1 else 0)
    }

    /**
     * Sends an order refresh with the order id and item id plus a login-data refresh on the bus,
     * then closes the screen.
     */
    override fun onEvaluateResult(result: BaseData) {
        Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show()
        Bus.send(OrderEvaluateRefresh(data.order_id,data.id))
        Bus.send(LoginDataRefresh())
        finish()

    }
}
