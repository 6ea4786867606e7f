/*
 * Lets the user write a new answer to a question, or edit an existing one, with up to three
 * attached pictures, and submits it through QuestionPresenter. onCreate reads the question and an
 * optional answer from the intent. initView shows the question and builds the picture strip, and
 * updateAnswerView fills in the old answer. Submitting either goes straight to doUploadAction or
 * goes through getQiNiuToken, onTokenResult and an image upload first; the presenter's reply
 * reaches onAnswerResult, which sends a bus event and closes the screen. The list of
 * PictureAddEntity items drives both the strip and what gets uploaded.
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

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.ext.loadLoaclImage
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.luck.picture.lib.entity.LocalMedia
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.NineImageAdapter
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.PictureAddEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.event.AnswerAddData
import com.fendavex.yabai.event.AnswerUpdateData
import com.fendavex.yabai.imagewatcher.CustomLoadingUIProvider2
import com.fendavex.yabai.imagewatcher.GlideSimpleLoader
import com.fendavex.yabai.imagewatcher.ImageWatcherHelper
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.QuestionPresenter
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.NineGridView

import kotlinx.android.synthetic.main.activity_answer_commit.*

import java.util.ArrayList

class AnswerCommitActivity : BaseTakePhotoActivity<QuestionPresenter>(), QuestionView {

    /**
     * Full-screen viewer for the question's own pictures; it is built in initView and opened from
     * the nine-grid click listener.
     */
    private lateinit var iwHelper: ImageWatcherHelper
    /**
     * Glide options passed to NineImageAdapter; the init block sets a placeholder and leaves
     * memory caching on.
     */
    private var requestOptions = RequestOptions()
    private var mDrawableTransitionOptions: DrawableTransitionOptions


    private lateinit var questionDetail: QuestionInfo
    private var answerInfo: AnswerInfo? = null

    /**
     * Holds one picker batch; it is filled and cleared inside takeSuccess.
     */
    private lateinit var tempFilePathList: ArrayList<LocalMedia>
    /**
     * Backing list of the picture strip: type 0 entries are pictures (local crop paths or remote
     * URLs), followed by one type 1 add tile while there are fewer than three pictures. With no
     * pictures it holds just the tile, so a size of 1 means there is nothing to upload.
     */
    private lateinit var list: MutableList<PictureAddEntity>
    private lateinit var picAdapter: BaseQuickAdapter<PictureAddEntity, BaseViewHolder>
    //网络原始图片
    private lateinit var uploadCacheList: MutableList<String>
    //需要上传的图片
    private lateinit var uploadList: MutableList<BusinessSettleEntity>

    /**
     * Copy of the image URL list sent with the last submit, kept so onAnswerResult can write it
     * back into answerInfo; null when no images were sent.
     */
    private var imageList: MutableList<String>? = null
    /**
     * Assigned only when the submit button is pressed, then read by doUploadAction and
     * onAnswerResult.
     */
    private lateinit var content: String

    /**
     * Runs at construction, before onCreate, so the Glide options are ready when initView builds
     * NineImageAdapter.
     */
    init {
        requestOptions.skipMemoryCache(false)
        requestOptions.placeholder(R.mipmap.holder_category)
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule())
            .build().inject(this)
        // Must follow inject, because mPresenter is only assigned by the injection; this routes
        // onTokenResult and onAnswerResult back to this screen.
        mPresenter.setMView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_commit)
        // The gallery picks several pictures at once; takeSuccess refuses a batch that passes three.
        limit = 3
        // The question extra is required, since casting a missing extra to the non-null type
        // throws. initView must run before updateAnswerView because it creates list and
        // picAdapter.
        questionDetail = intent.getSerializableExtra("question") as QuestionInfo
        initView()
        // A present answer extra puts the screen into edit mode, which also makes doUploadAction
        // update instead of add.
        answerInfo = intent.getSerializableExtra("answer") as AnswerInfo?
        if (answerInfo != null) {
            updateAnswerView()
        }
        KeyboardUtil.showSoftInputFromWindow(etQuestion)
        // Blank text is refused with a toast; otherwise the loading indicator stays up until the
        // answer result or an upload error.
        mActionBar.setMoreTextAction(View.OnClickListener {
            content = etQuestion.text.toString()
            if (content.isBlank()) {
                Toast.makeText(this@AnswerCommitActivity, "请输入您的回答", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            showLoading()
            // Size 1 means only the add tile, so there are no pictures and no token is needed.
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

            // Enforces the 100-character cap. For 105 characters with the cursor at 103, the text
            // is cut to 100 and the cursor clamped to 100. setText re-enters this watcher with
            // exactly 100 characters, which takes the else branch, and the outer call then writes
            // the same counter text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editable = etQuestion.text
                val len = editable.length
                if (len > 100) {
                    Toast.makeText(this@AnswerCommitActivity, "最多输入100字", Toast.LENGTH_SHORT).show()
                    val selEndIndex = Selection.getSelectionEnd(editable)
                    val str = editable.toString()
                    val newStr = str.substring(0, 100)
                    etQuestion.setText(newStr)
                    val newEditable = etQuestion.text
                    var selEndIndex2 =
                        if (selEndIndex <= newEditable.length) selEndIndex else newEditable.length
                    Selection.setSelection(newEditable, selEndIndex2)
                    mTvCount.text = "100/100字"
                } else {
                    mTvCount.text = "$len/100字"
                }
            }
        })
    }

    /**
     * Turns the URL list into a JSON string for the presenter; a null or empty list sends null for
     * images and leaves imageList null. Edit mode updates by the answer id, otherwise a new answer
     * is added under the question id.
     */
    private fun doUploadAction(imgList: MutableList<String>?) {
        var imgArrayStr: String? = null
        imageList = null
        if (null != imgList && imgList.isNotEmpty()) {
            imageList = ArrayList<String>()
            imageList!!.addAll(imgList)
            imgArrayStr = JsonTools.bean2Json(imgList)
        }
        if (answerInfo != null) {
            mPresenter.updateGoodAnswer(answerInfo!!.id, content, imgArrayStr)
        } else {
            mPresenter.addGoodAnswer(questionDetail.id, content, imgArrayStr)
        }
    }

    /**
     * Prefills text, counter and picture strip from the answer being edited. Existing images go in
     * as type 0 entries holding their URLs, which onTokenResult recognises by prefix and does not
     * upload again. An add tile is appended only when fewer than three are present.
     */
    private fun updateAnswerView() {
        etQuestion.setText(answerInfo!!.content)
        mTvCount.text = "${etQuestion.text.length}/100字"
        if (!answerInfo!!.images.isNullOrEmpty()) {
            list.clear()
            for (i in answerInfo!!.images!!.indices) {
                list.add(PictureAddEntity(0, answerInfo!!.images!![i]))
            }
            if (list.size < 3) {
                list.add(PictureAddEntity(1, ""))
            }
            picAdapter.notifyDataSetChanged()
        }
        etQuestion.requestFocus()
    }

    private fun initView() {
        iwHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
            .setErrorImageRes(R.mipmap.holder_category)
            .setLoadingUIProvider(CustomLoadingUIProvider2())

        mIvHead.loadImage(questionDetail.user.avatar)
        mTvNick.text = questionDetail.user.nickname
        // created_at is multiplied by 1000, turning a seconds timestamp into milliseconds for
        // TimeUtil.
        mTvTime.text = TimeUtil.getDescriptionTimeFromTimestamp(questionDetail.created_at * 1000)
        tvTitle.text = questionDetail.content

        // The grid is hidden when the question has no pictures; tapping one opens iwHelper at that
        // position over the grid's image views.
        if (questionDetail.images.isNullOrEmpty()) {
            nine_grid_view.setVisible(false)
        } else {
            nine_grid_view.setVisible(true)
            nine_grid_view.adapter = NineImageAdapter(
                this,
                requestOptions,
                mDrawableTransitionOptions,
                questionDetail.images
            )
            nine_grid_view.setOnImageClickListener(object : NineGridView.OnImageClickListener {
                override fun onImageClick(position: Int, view: View?) {
                    iwHelper.show(position, nine_grid_view.imageViews, questionDetail.images)
                }

            })
        }

        tempFilePathList = ArrayList()
        list = ArrayList()

        // The strip starts with only the add tile.
        list.add(PictureAddEntity(1, ""))
        uploadList = ArrayList()
        uploadCacheList = ArrayList()
        picAdapter = object :
            BaseQuickAdapter<PictureAddEntity, BaseViewHolder>(R.layout.item_upload_pic, list) {
            // Type 1 shows the add icon with the delete button hidden; type 0 loads the entry's
            // path and shows delete. The delete click is registered on both, but only a visible
            // button can be tapped.
            override fun convert(helper: BaseViewHolder, item: PictureAddEntity?) {
                if (item!!.type == 1) {
                    helper.getView<SimpleDraweeView>(R.id.mIvImage)
                        .setImageResource(R.mipmap.icon_pic_add)
                    helper.getView<ImageView>(R.id.mIvDel).visibility = View.GONE
                } else {
                    helper.getView<SimpleDraweeView>(R.id.mIvImage).loadLoaclImage(item.path)
                    helper.getView<ImageView>(R.id.mIvDel).visibility = View.VISIBLE
                }
                helper.addOnClickListener(R.id.mIvDel)
            }
        }


        picAdapter.setOnItemClickListener { adapter, view, position ->
            val entity: PictureAddEntity = list.get(position) ?: return@setOnItemClickListener
            // Only the add tile reacts to taps: the keyboard is hidden first and the base class's
            // checkPermission runs 200 ms later.
            if (entity.type == 1) {
                KeyboardUtil.hideKeyboard(rvDesc)
                Handler().postDelayed(Runnable {
                    checkPermission()
                }, 200)

            }
        }

        picAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mIvDel) {
                // After a picture is removed, the add tile is restored once the count drops below
                // three; three pictures with no tile become two pictures plus the tile.
                list.removeAt(position)
                if (list.size < 3) {
                    val entity = PictureAddEntity(1, "")
                    if (!list.contains(entity)) {
                        list.add(entity)
                    }
                }
                picAdapter.notifyDataSetChanged()
            }
        }

        rvDesc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvDesc.adapter = picAdapter

    }

    /**
     * Checks a picker batch against the current strip. The strip size includes the add tile, so a
     * cap of 4 allows at most three pictures. With two pictures plus the tile (size 3), a batch of
     * two gives 5 and is refused, and a batch of one gives 4 and is accepted. On acceptance the
     * trailing tile is removed, each item's cut path is appended, and the tile returns only if
     * fewer than three pictures result.
     */
    override fun takeSuccess(result: PhotoResult?) {
        if (result != null) {
            tempFilePathList.addAll(result.images)
            if (list != null && tempFilePathList != null && list.size + tempFilePathList.size > 4) {
                Toast.makeText(this, "最多只能上传3张图片", Toast.LENGTH_SHORT).show()
                tempFilePathList.clear()
                return
            }
            list.removeAt(list.size - 1)
            for (index in 0 until tempFilePathList.size) {
                list.add(PictureAddEntity(0, tempFilePathList[index].cutPath))
            }
            if (list.size < 3) {
                list.add(PictureAddEntity(1, ""))
            }
            picAdapter.notifyDataSetChanged()
            tempFilePathList.clear()
        }
    }

    /**
     * Splits the pictures into already-hosted URLs, recognised by the media host prefix, and local
     * files. If nothing is local, the hosted URLs are submitted at once; otherwise the local files
     * are uploaded with the token and the returned keys get the same host prefix. For hosted A,
     * local B and the tile, A is kept and B is uploaded, and the answer is sent with A first and
     * B's new URL second.
     */
    override fun onTokenResult(result: QiNiuToken) {
        (uploadList as ArrayList<BusinessSettleEntity>).clear()
        uploadCacheList.clear()
        for (index in 0 until list.size) {
            val entity = list[index]
            if (entity.type == 0) {
                if (entity.path.startsWith("http://media.cdn.example/")) {
                    uploadCacheList.add(entity.path)
                } else {
                    (uploadList as ArrayList<BusinessSettleEntity>).add(BusinessSettleEntity(entity.path))
                }
            }
        }
        if (uploadList.isEmpty()) {
            doUploadAction(uploadCacheList)
        } else {
            QiNiuUtils.putImages(result.upToken, uploadList, object : QiNiuUtils.QiNiuCallback {
                override fun onSuccess(picUrls: List<String>) {
                    val picList: MutableList<String> = ArrayList()
                    picList.addAll(uploadCacheList)
                    for (headUrl in picUrls) {
                        picList.add("http://media.cdn.example/$headUrl")
                    }
                    doUploadAction(picList)
                }

                // On upload failure the loading indicator is dropped and no answer is submitted,
                // so the screen stays open with its pictures.
                override fun onError(msg: String?) {
                    hideLoading()
                    Toast.makeText(this@AnswerCommitActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
                }

            })
        }
    }

    /**
     * In edit mode the answer object gets the submitted text and image URLs before being sent in
     * AnswerUpdateData; a new answer sends only an argument-less AnswerAddData. Both paths show a
     * toast and close the screen.
     */
    override fun onAnswerResult(result: BaseData) {
        super.onAnswerResult(result)
        if (answerInfo != null) {
            answerInfo!!.content = content
            answerInfo!!.images = imageList
            Bus.send(AnswerUpdateData(answerInfo!!))
        } else {
            Bus.send(AnswerAddData())
        }
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show()
        finish()
    }


}
