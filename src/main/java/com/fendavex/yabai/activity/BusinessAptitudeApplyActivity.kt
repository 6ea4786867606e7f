/*
 * Collects a shop logo, a name, qualification images and a description, and submits them as a
 * business application. Tapping the logo or the grid's add cell opens the photo picker, and the
 * result comes back through takeSuccess. Commit checks the fields, then asks the presenter for an
 * upload token. onTokenResult uploads the logo and the qualification images in one batch, then
 * splits the returned URLs back into the logo and the qualifications for applyForBusiness.
 * isChoseLogo and limit must be set before checkPermission, because they decide where the picked
 * images go.
 */
package com.fendavex.yabai.activity

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.divider.ChoseImageDivider
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.DensityUtils
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.ApplyFoBusinessPresenter
import com.fendavex.yabai.presenter.view.ApplyForBusinessView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import com.fendavex.yabai.ui.adapter.ChoseImageAdapter

import kotlinx.android.synthetic.main.activity_business_aptitude_apply.*

import java.io.File

class BusinessAptitudeApplyActivity : BaseTakePhotoActivity<ApplyFoBusinessPresenter>(), ApplyForBusinessView {
    /**
     * Decides where the next takeSuccess result goes: true stores one image as the logo, false
     * appends every picked image to the qualification list.
     */
    private var isChoseLogo = true
    private lateinit var adapter: ChoseImageAdapter<BusinessSettleEntity>
    private lateinit var list: MutableList<BusinessSettleEntity>
    /**
     * Local crop path of the chosen logo; while it is empty, commit is refused.
     */
    private var logo = ""
    /**
     * The "250" shown in the counter and the toast is hard-coded, so it must match this value.
     */
    private var maxLen = 250
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_aptitude_apply)
        initView()
        mIvStore.onClick {
            limit = 1
            isChoseLogo = true
            checkPermission()
        }
        mTvCommit.onClick {
            if (logo.isEmpty()) {
                Toast.makeText(this, "请选择logo", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (mEtName.text.toString().isEmpty()) {
                Toast.makeText(this, "请输入商铺名称", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // list holds only the qualification images; the logo is kept apart in logo.
            if (list.isEmpty()) {
                Toast.makeText(this, "请上传资质", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (mEtDesc.text.toString().isEmpty()) {
                Toast.makeText(this, "请输入商铺简介", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // Submission goes on in onTokenResult once the presenter returns a token.
            mPresenter.getQiNiuToken()
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    private fun initView() {
        list = mutableListOf()
        adapter = ChoseImageAdapter(DensityUtils.getWindowWidth(this) / 4, list)
        mRecycler.layoutManager = GridLayoutManager(this, 3)
        mRecycler.adapter = adapter
        mRecycler.addItemDecoration(ChoseImageDivider(this))
        adapter.setOnItemClickListener(object : ChoseImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Only a click at position list.size, one past the last image, opens the picker;
                // clicks on existing images do nothing here.
                if (list.size == position) {
                    limit = 9
                    isChoseLogo = false
                    checkPermission()
                }
            }
        })
        mEtDesc.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mEtDesc.apply {
                    // Example: a paste makes the text 260 chars with the cursor at 258, so it is
                    // cut to 250 and the cursor is clamped to 250. setText fires this listener
                    // again, but at exactly 250 chars it only updates the counter.
                    if (text.length > maxLen) {
                        Toast.makeText(this@BusinessAptitudeApplyActivity, "最多输入250字", Toast.LENGTH_SHORT).show()
                        val selEndIndex = Selection.getSelectionEnd(text)
                        val str = text.toString()
                        //截取新字符串
                        val newStr = str.substring(0, maxLen)
                        mEtDesc.setText(newStr)
                        val newEditable = mEtDesc.text
                        var newLen = selEndIndex
                        //新字符串的长度
                        val newLen1 = newEditable.length
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen1) {
                            newLen = newEditable.length

                        }
                        //设置新光标所在的位置
                        Selection.setSelection(newEditable, newLen)
                        mTvNum.text = "250/250"
                        return
                    }
                    mTvNum.text = "${text.length}/250"
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

        })
    }

    /**
     * A null result is ignored; the current isChoseLogo value decides which branch runs.
     */
    override fun takeSuccess(result: PhotoResult?) {
        result?.apply {
            if (isChoseLogo) {
                logo = image.cutPath
                Glide.with(this@BusinessAptitudeApplyActivity).load(Uri.fromFile(File(image.cutPath))).centerInside().into(
                        mIvStore
                )
                return@apply
            }
            // Picked images are appended in order, so repeated picks add to the list.
            for (i in images) {
                list.add(BusinessSettleEntity(i.cutPath))
            }
            adapter.notifyDataSetChanged()

        }
    }

    override fun onTokenResult(result: QiNiuToken) {
        // The logo goes first so that picUrls[0] is the logo URL; the split below depends on this
        // order.
        val mutableListOf = mutableListOf<BusinessSettleEntity>()
        mutableListOf.add(BusinessSettleEntity(logo))
        mutableListOf.addAll(list)
        QiNiuUtils.putImages(result.upToken, mutableListOf.toList(), object : QiNiuUtils.QiNiuCallback {
            override fun onSuccess(picUrls: List<String>?) {
                // If nothing is returned, no application is sent.
                if (!picUrls.isNullOrEmpty()) {
                    // If no radio button or an unknown one is checked, the type falls back to
                    // goods.
                    val type = when (mRg.checkedRadioButtonId) {
                        R.id.mRbProduct -> Constants.SELLER_TYPE_GOOD
                        R.id.mRbService -> Constants.SELLER_TYPE_SERVICE
                        else -> Constants.SELLER_TYPE_GOOD
                    }
                    // Example: path "p" and URLs [a, b, c] give logo "p/a" and qualifications
                    // "p/b,p/c".
                    mPresenter.applyForBusiness(
                            mEtDesc.text.toString(),
                            mEtName.text.toString(),
                            getString(result.path, picUrls.subList(1, picUrls.size)),
                            "${result.path}/${picUrls[0]}",
                            type
                    )
                }
            }

            override fun onError(msg: String?) {
                hideLoading()
                Toast.makeText(this@BusinessAptitudeApplyActivity, "图片上传失败$msg", Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun onCommitResult(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Prefixes each URL with path, joins them with commas and then drops the last comma; a null or
     * empty list gives "".
     */
    private fun getString(path: String, picUrls: List<String>?): String {
        var text = ""
        if (picUrls.isNullOrEmpty()) {
            return ""
        }
        for (i in picUrls) {
            text = "$text$path/$i,"
        }
        return text.substring(0, text.length - 1)

    }
}
