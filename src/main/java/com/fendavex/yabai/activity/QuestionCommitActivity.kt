/*
 * Screen for writing a question about a good, either new or editing a question passed in the
 * intent, with up to three pictures. Pictures live in list, which picAdapter shows as a horizontal
 * row: type-0 entries are pictures, and a type-1 add slot is appended while fewer than three
 * pictures are held. With no pictures, submitting goes straight to the presenter. Otherwise the
 * presenter fetches an upload token, onTokenResult uploads local pictures and merges their URLs
 * with remote ones, and doUploadAction sends an add or an update. onQuestionResult then posts a
 * bus event and closes the screen.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.ext.loadLoaclImage
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.luck.picture.lib.entity.LocalMedia
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.PictureAddEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.event.QuestionAddData
import com.fendavex.yabai.event.QuestionUpdateData
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.QuestionPresenter
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import kotlinx.android.synthetic.main.activity_question_commit.*

class QuestionCommitActivity : BaseTakePhotoActivity<QuestionPresenter>(), QuestionView {

    // Holds one gallery batch only inside takeSuccess and is cleared after each batch, accepted or
    // refused.
    private lateinit var tempFilePathList: ArrayList<LocalMedia>
    // Display items: type 0 is a picture path, local or remote URL; type 1 is the add slot, kept
    // last while fewer than three pictures exist.
    private lateinit var list: MutableList<PictureAddEntity>
    private lateinit var picAdapter: BaseQuickAdapter<PictureAddEntity, BaseViewHolder>
    // Rebuilt in onTokenResult: uploadList gets local pictures to upload, and uploadCacheList gets
    // paths already on the media host.
    private lateinit var uploadList: MutableList<BusinessSettleEntity>
    private lateinit var uploadCacheList: MutableList<String>
    // Set only when submit is tapped; onQuestionResult reads it, so a result must follow a submit.
    private lateinit var content: String
    // Image URLs last sent by doUploadAction; copied into the edited question after success.
    private var imageList: MutableList<String>? = null
    private var goodId: Int = 0
    private var storeId: Int = 0
    // Non-null means edit mode: submission updates this question instead of adding one.
    private var questionDetail: QuestionInfo? = null


    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule()).build().inject(this)
        // Presenter results such as onTokenResult and onQuestionResult come back through this
        // view.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_commit)
        // The gallery picks several pictures at once; takeSuccess refuses a batch that passes three.
        limit = 3
        // initView must run before updateView, which fills list and notifies picAdapter.
        initView()

        goodId = intent.getIntExtra("goodId", 0)
        storeId = intent.getIntExtra("storeId", 0)
        intent.getSerializableExtra("question")?.let {
            questionDetail = it as QuestionInfo
            updateView()
        }

        KeyboardUtil.showSoftInputFromWindow(etQuestion)

        mActionBar.setMoreTextAction(View.OnClickListener {
            content = etQuestion.text.toString()
            if (content.isBlank()) {
                Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            showLoading()
            // Size 1 means only the add slot is there, so no token is needed: [add] submits null
            // images, while [pic, add] fetches a token.
            if (list.size == 1) {
                doUploadAction(null)
            } else {
                mPresenter.getQiNiuToken()
            }
        })

        etQuestion.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editable = etQuestion.text
                val len = editable.length

                // If the text passes 50 chars, for example after pasting 60, it is cut to the
                // first 50 and the cursor is clamped to the new end. setText fires this listener
                // again with length 50, which takes the else branch.
                if (len > 50) {
                    Toast.makeText(this@QuestionCommitActivity, "最多输入50字", Toast.LENGTH_SHORT).show()
                    val selEndIndex = Selection.getSelectionEnd(editable)
                    val str = editable.toString()
                    val newStr = str.substring(0, 50)
                    etQuestion.setText(newStr)
                    val newEditable = etQuestion.text
                    val newLen = newEditable.length
                    var selEndIndex2 = selEndIndex
                    if (selEndIndex > newLen) {
                        selEndIndex2 = newLen
                    }
                    Selection.setSelection(newEditable, selEndIndex2)
                    mTvCount.text = "50/50字"
                } else {
                    mTvCount.text = "$len/50字"
                }

            }
        })
    }


    /**
     * 新增、编辑问题统一提交方法
     */
    private fun doUploadAction(list: MutableList<String>?) {
        // A null or empty list submits null images and clears imageList.
        var imageListString: String? = null
        imageList = null
        list?.let {
            if (list.isNotEmpty()) {
                imageList = mutableListOf()
                imageList?.addAll(list)
                imageListString = JsonTools.bean2Json(list)
            }
        }
        //编辑问题
        if (questionDetail != null) {
            // Editing uses the question's id; adding uses goodId and storeId from the intent,
            // which are 0 when absent.
            val questionInfo = questionDetail!!
            mPresenter.updateGoodQuestion(questionInfo.id, content, imageListString)
        } else {
            mPresenter.addGoodQuestion(goodId, storeId, content, imageListString)
        }
    }

    /**
     * 更新UI
     */
    private fun updateView() {
        etQuestion.setText(questionDetail?.content)
        mTvCount.text = "${etQuestion.text.length}/50字"
        val imageList = questionDetail?.images
        // With no stored images, the add-only list built by initView stays as it is.
        if (imageList != null && imageList.isNotEmpty()) {
            this.list.clear()
            for (i in 0 until imageList.size) {
                this.list.add(PictureAddEntity(0, imageList[i]))
            }
            // Three stored images fill the row, so no add slot is appended.
            if (this.list.size < 3) {
                this.list.add(PictureAddEntity(1, ""))
            }
            picAdapter.notifyDataSetChanged()
        }
    }


    private fun initView() {
        tempFilePathList = arrayListOf()
        list = arrayListOf()
        list.add(PictureAddEntity(1, ""))
        uploadList = arrayListOf()
        uploadCacheList = arrayListOf()
        picAdapter = object : BaseQuickAdapter<PictureAddEntity, BaseViewHolder>(R.layout.item_upload_pic, list) {
            override fun convert(helper: BaseViewHolder, item: PictureAddEntity) {
                if (item.type == 1) {
                    // The add slot shows the add icon with delete hidden; a picture loads its path
                    // with delete shown.
                    helper.getView<SimpleDraweeView>(R.id.mIvImage).setImageResource(R.mipmap.icon_pic_add)
                    helper.getView<ImageView>(R.id.mIvDel).visibility = View.GONE
                } else {
                    helper.getView<SimpleDraweeView>(R.id.mIvImage).loadLoaclImage(item.path)
                    helper.getView<ImageView>(R.id.mIvDel).visibility = View.VISIBLE
                }
                helper.addOnClickListener(R.id.mIvDel)
            }
        }
        picAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = list[position]
            // Only the add slot opens the picker; checkPermission runs 200 ms after the keyboard
            // is hidden.
            if (bean != null && bean.type == 1) {
                KeyboardUtil.hideKeyboard(rvDesc)
                Handler().postDelayed({
                    checkPermission()
                }, 200)
            }
        }

        picAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mIvDel -> {
                    // Removing a picture frees a place; with under three items an add slot is
                    // appended unless list.contains already finds one.
                    list.removeAt(position)
                    if (list.size < 3) {
                        val addEntity = PictureAddEntity(1, "")
                        if (!list.contains(addEntity)) {
                            list.add(addEntity)
                        }
                    }
                    picAdapter.notifyDataSetChanged()
                }
            }
        }
        rvDesc.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvDesc.adapter = picAdapter
    }


    override fun takeSuccess(result: PhotoResult?) {
        result?.let {
            tempFilePathList.addAll(it.images)
            // list still holds the add slot, so 4 means three pictures. One picture plus the slot
            // (2) with 2 picked gives 4 and passes; with 3 picked it gives 5 and is refused.
            if (list.size + tempFilePathList.size > 4) {
                Toast.makeText(this, "最多只能上传3张图片", Toast.LENGTH_SHORT).show()
                tempFilePathList.clear()
                return
            }
            // Drops the trailing add slot before appending the cropped paths; the slot is re-added
            // below if room remains.
            list.removeAt(list.size - 1)
            for (i in 0 until tempFilePathList.size) {
                val bean = PictureAddEntity(0, tempFilePathList[i].cutPath)
                list.add(bean)
            }
            if (list.size < 3) {
                list.add(PictureAddEntity(1, ""))
            }
            picAdapter.notifyDataSetChanged()
            tempFilePathList.clear()
        }
    }

    override fun onQuestionResult(result: BaseData) {
        super.onQuestionResult(result)
        //编辑问题
        if (questionDetail != null) {
            // Copies the submitted text and imageList into the question and sends it so listeners
            // can refresh; a new question sends an empty event instead.
            questionDetail!!.apply {
                content = this@QuestionCommitActivity.content
                images = imageList
                Bus.send(QuestionUpdateData(this))
            }
        } else {
            //新问题
            Bus.send(QuestionAddData())
        }
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * 获取到token，开始图片上传
     */
    override fun onTokenResult(result: QiNiuToken) {
        uploadList.clear()
        uploadCacheList.clear()
        // Add slots are skipped; paths that start with the media host prefix are kept as URLs, and
        // the rest are queued for upload.
        for (i in 0 until list.size) {
            val temp = list[i]
            //不是添加框
            if (temp.type == 0) {
                //是已经上传的Url
                if (temp.path.startsWith("http://media.host.example/")) {
                    uploadCacheList.add(temp.path)
                } else {
                    uploadList.add(BusinessSettleEntity(temp.path))
                }
            }
        }
        //没有需要上传的图片，直接提交
        if (uploadList.isEmpty()) {
            // Every picture is already remote, as when editing without changes, so nothing is
            // uploaded.
            doUploadAction(uploadCacheList)
        } else {
            val token = result.upToken
            QiNiuUtils.putImages(token, uploadList, object : QiNiuUtils.QiNiuCallback {
                override fun onSuccess(picUrls: List<String>) {
                    val tempList = mutableListOf<String>()
                    // Remote URLs come first, then the new uploads with the host prefix: [remote
                    // A, local B, remote C] submits [A, C, B's URL], not the display order.
                    tempList.addAll(uploadCacheList)
                    for (path in picUrls) {
                        tempList.add("http://media.host.example/$path")
                    }
                    doUploadAction(tempList)
                }

                override fun onError(msg: String?) {
                    // Failure stops here: loading is hidden and nothing is submitted, so submit
                    // can be tapped again.
                    hideLoading()
                    Toast.makeText(this@QuestionCommitActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

}
