/*
 * Runs a page that either submits a new toothbrush-change request with photos or shows an existing
 * request read-only, chosen by whether a serialized "detail" extra can be read. In form mode, the
 * shared `list` feeds the picture grid and the photo-pick callback, and `list` ends with an "add"
 * placeholder while there are fewer than 9 photos. Submitting validates the fields and asks the
 * presenter for an upload token. `onTokenResult` uploads the local photos through `QiNiuUtils`,
 * joins the returned keys into one comma-separated string and calls `changeBrush`.
 * `onChangeBrushResult` then toasts and closes the page a second later.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.loadLoaclImage
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.luck.picture.lib.entity.LocalMedia
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BrushChangeData
import com.fendavex.yabai.data.entity.BrushChangeListData
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.PictureAddEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.ChangeBrushPresenter
import com.fendavex.yabai.presenter.view.ChangeBrushView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import kotlinx.android.synthetic.main.activity_change_brush.*
import org.jetbrains.anko.toast

class ChangeBrushActivity : BaseTakePhotoActivity<ChangeBrushPresenter>(), ChangeBrushView {
    /**
     * These three fields are filled by the commit click handler and read later in `onTokenResult`,
     * so submit must run before the token arrives or the lateinit read throws.
     */
    private lateinit var name: String
    private lateinit var telPhone: String
    private lateinit var desc: String

    private lateinit var picAdapter: BaseQuickAdapter<PictureAddEntity, BaseViewHolder>
    /**
     * Backing list shared by the adapter, `takeSuccess` and `onTokenResult`. In form mode, type 0
     * is a picked local file and type 1 is the placeholder. In read-only mode every entry is type
     * 1 holding a remote URL, and that adapter ignores type.
     */
    private lateinit var list: MutableList<PictureAddEntity>


    override fun onGetChangeBrushListResult(result: BrushChangeListData) {
        super.onGetChangeBrushListResult(result)
    }

    /**
     * Holds only the media from the current pick and is cleared at the end of each `takeSuccess`.
     */
    private var tempFilePathList = ArrayList<LocalMedia>()
    /**
     * Rebuilt from scratch on every token result so earlier attempts are not uploaded twice.
     */
    private var uploadList = mutableListOf<BusinessSettleEntity>()

    private val detail by lazy {
        intent.getSerializableExtra("detail") as BrushChangeData
    }

    override fun injectComponent() {
        DaggerBlossomComponent.builder()
                .activityComponent(mActivityComponent)
                .blossomModule(BlossomModule())
                .build()
                .inject(this)

        // The presenter needs this view set after injection so its results call back into this
        // activity.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_brush)
        // Without a "detail" extra the page is a new application form; otherwise it shows an existing one
        try {
            // Reading the lazy value forces the cast. A missing extra gives null, which fails the
            // non-null cast and throws, sending control to the form branch.
            detail
        } catch (e: Exception) {
            initView()
            initListener()
            return
        }

        updateView()
    }

    private fun updateView() {
        mEtName.setText(detail.owner)
        mEtPhone.setText(detail.phone)
        mEtDesc.setText(detail.note)
        mEtName.isEnabled = false
        mEtPhone.isEnabled = false
        mEtDesc.isEnabled = false

        mLytCommit.visibility = View.GONE
        mLytStatus.visibility = View.VISIBLE
        // A state other than 0, 1 or 2 leaves the status text as the layout sets it.
        when (detail.state) {
            0 -> {
                mTvStatus.text = "审核状态：待审核"
            }
            1 -> {
                mTvStatus.text = "审核状态：审核通过"
            }
            2 -> {
                mTvStatus.text = "审核状态：审核失败"
            }
        }
        if (detail.reply.isNullOrBlank()){
            mTvDesc.text = "无审核意见"
        }else{
            mTvDesc.text = detail.reply
        }

        list = ArrayList()
        val images = detail.images
        // `images` is a comma-separated list, so "a.jpg,b.jpg" becomes two grid entries, while a
        // blank value leaves the grid empty.
        if (!images.isNullOrBlank()){
            val imageList = images.split(",")
            if (imageList.size>0){
                for (i in 0 until imageList.size){
                    list.add(PictureAddEntity(1,imageList[i]))
                }
            }


        }

        picAdapter = object : BaseQuickAdapter<PictureAddEntity, BaseViewHolder>(R.layout.item_change_brush_pic, list) {

            override fun convert(helper: BaseViewHolder, item: PictureAddEntity) {
                (helper.getView<View>(R.id.mIvImage) as SimpleDraweeView).loadImage(item.path)
                (helper.getView<View>(R.id.mIvDel) as ImageView).visibility = View.GONE
            }

        }

        // Both modes lay pictures out four per row.
        rvDesc.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rvDesc.adapter = picAdapter
    }

    private fun initView() {

        list = mutableListOf()
        // type 1 is the "add picture" placeholder
        list.add(PictureAddEntity(1, ""))

        // Pre-fills contact name and phone from the global user info when it has been loaded.
        if (GlobalBaseInfo.baseInfo!=null){
            val baseInfo = GlobalBaseInfo.baseInfo

            mEtName.setText(baseInfo!!.nickname)
            mEtPhone.setText(baseInfo!!.mobile)
        }

        picAdapter = object : BaseQuickAdapter<PictureAddEntity, BaseViewHolder>(R.layout.item_change_brush_pic, list) {

            override fun convert(helper: BaseViewHolder, item: PictureAddEntity) {
                if (item.type == 1) {
                    helper.getView<SimpleDraweeView>(R.id.mIvImage).setImageResource(R.mipmap.icon_change_add)
                    (helper.getView<View>(R.id.mIvDel) as ImageView).visibility = View.GONE
                } else {
                    (helper.getView<View>(R.id.mIvImage) as SimpleDraweeView).loadLoaclImage(item.path)
                    (helper.getView<View>(R.id.mIvDel) as ImageView).visibility = View.VISIBLE
                }
                helper.addOnClickListener(R.id.mIvDel)
            }

        }
        // Only a tap on the placeholder reacts: it hides the keyboard before `checkPermission`
        // runs.
        picAdapter.setOnItemClickListener { adapter, view, position ->
            if (list[position]?.type == 1) {
                KeyboardUtil.hideKeyboard(rvDesc)
                checkPermission()
            }
        }
        picAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mIvDel) {
                // Removes the tapped photo. The placeholder is then re-added if missing, e.g. 9
                // photos with no placeholder become 8 photos plus a placeholder. The `contains`
                // check depends on how `PictureAddEntity` defines equality.
                list.removeAt(position)
                if (list.size < 9) {
                    val entity = PictureAddEntity(1, "")
                    if (!list.contains(entity)) {
                        list.add(entity)
                    }
                }
                picAdapter.notifyDataSetChanged()
            }
        }

        rvDesc.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rvDesc.adapter = picAdapter
    }

    override fun takeSuccess(result: PhotoResult?) {
        result?.let {

            tempFilePathList.addAll(it.images)
            // The size includes the placeholder, so more than 10 means more than 9 photos. For
            // example, 5 photos plus the placeholder make 6, so picking 5 gives 11 and is
            // rejected, while picking 4 gives 10 and is accepted.
            if (list.size + tempFilePathList.size > 10) {
                tempFilePathList.clear()
                this.toast("最多只能上传9张图片")
                return
            }
            // Drops the trailing placeholder so new photos are appended before it is put back at
            // the end.
            list.removeAt(list.size - 1)
            for (i in 0 until tempFilePathList.size) {
                val path = tempFilePathList[i].cutPath
                list.add(PictureAddEntity(0, path))
            }
            // After the 4-photo example there are 9 photos, so no placeholder is added back and
            // the grid offers no further add.
            if (list.size < 9) {
                list.add(PictureAddEntity(1, ""))
            }
            picAdapter.notifyDataSetChanged()
            // Cleared so the next pick starts from an empty batch.
            tempFilePathList.clear()
        }
    }

    override fun onTokenResult(result: QiNiuToken) {
        uploadList.clear()
        // Only type 0 entries are local files to upload, and the placeholder is skipped.
        for (i in 0 until list.size) {
            val entity = list[i]

            if (entity.type == 0) {
                uploadList.add(BusinessSettleEntity(entity.path))
            }
        }
        QiNiuUtils.putImages(result.upToken, uploadList, object : QiNiuUtils.QiNiuCallback {
            override fun onSuccess(picUrls: MutableList<String>?) {
                var businessImgae = ""
                picUrls?.let {
                    for (i in 0 until picUrls.size) {
                        // Each returned key gets the fixed host prefix and a trailing comma. Keys
                        // "a" and "b" give "<prefix>a,<prefix>b," before `removeSuffix` strips the
                        // last comma.
                        businessImgae = businessImgae + "http://cdn.example/" + picUrls[i] + ","
                    }
                }

                // Sends the name, phone and description captured when commit was pressed, not the
                // current field contents.
                mPresenter.changeBrush(name, telPhone, desc, businessImgae.removeSuffix(","))
            }

            override fun onError(msg: String?) {
                // Hides the loading shown by the commit click, since no `changeBrush` call follows
                // a failed upload.
                hideLoading()
                toast("图片上传失败")
            }
        })
    }

    override fun onChangeBrushResult(result: BaseData) {
        super.onChangeBrushResult(result)
        toast("更换牙刷申请成功")
        // Disabling commit blocks a second submission during the 1000 ms before the page finishes.
        mLytCommit.isEnabled = false
        Handler().postDelayed({
            finish()
        },1000)
    }

    private fun initListener() {
        // Checks name, then phone, then description, and the first blank one stops with a toast.
        // Only when all pass does the token → upload → `changeBrush` → `onChangeBrushResult` chain
        // start.
        mLytCommit.setOnClickListener {
            name = mEtName.text.toString()
            telPhone = mEtPhone.text.toString()
            desc = mEtDesc.text.toString()
            if (name.isBlank()) {
                toast("请输入联系人姓名")
                return@setOnClickListener
            }
            if (telPhone.isBlank()) {
                toast("请输入联系电话")
                return@setOnClickListener
            }
            if (desc.isBlank()) {
                toast("请输入牙刷损坏说明")
                return@setOnClickListener
            }

            showLoading()
            mPresenter.getQiNiuToken()
        }

    }

}
