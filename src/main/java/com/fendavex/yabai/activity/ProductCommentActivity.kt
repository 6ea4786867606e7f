/*
 * Shows a paged list of user evaluations, each with a rating, text, an optional reply and optional
 * images, for the good and/or store whose ids arrive as intent extras. The presenter is asked for
 * a page, and onResult appends each page to the list that backs the adapter. Load-more reuses the
 * same page counter, which moves forward only when a non-empty page comes back. Tapping a grid
 * image opens the shared image viewer on that picture.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.DensityUtils
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.NineImageAdapter
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.EvaluationInfo
import com.fendavex.yabai.imagewatcher.CustomLoadingUIProvider2
import com.fendavex.yabai.imagewatcher.GlideSimpleLoader
import com.fendavex.yabai.imagewatcher.ImageWatcherHelper
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.ProductDetailPresenter
import com.fendavex.yabai.presenter.view.ProductDetailView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import com.fendavex.yabai.widgets.NineGridView
import kotlinx.android.synthetic.main.activity_product_comment.*

class ProductCommentActivity : BaseMvpActivity<ProductDetailPresenter>(), ProductDetailView {
    // The component is built and injected first, and only then is this activity handed to the
    // presenter as its view. Results then come back through onResult.
    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    // This is the same list instance given to the adapter, so onResult changes it in place.
    // Assigning a new list would leave the adapter showing the old one.
    private lateinit var listEvaluate: MutableList<EvaluationInfo>
    private lateinit var adapterEvaluate: BaseQuickAdapter<EvaluationInfo, BaseViewHolder>
    var requestOptions = RequestOptions()
    lateinit var iwHelper: ImageWatcherHelper

    // Runs at construction. It sets up the one RequestOptions that every row's NineImageAdapter
    // shares.
    init {
        requestOptions.skipMemoryCache(false)
        requestOptions.placeholder(R.mipmap.holder_category)
    }

    private var page = 1
    private var goodId = 0
    private var storeId = 0
    var mDrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_comment)
        initView()
        // A missing extra defaults to 0, and the guards below send no request for an id that isn't
        // above 0. If both ids are 0, nothing loads and the empty view stays. If both are
        // positive, both requests go out with the same page, and their results are appended in the
        // order they arrive.
        goodId = intent.getIntExtra("goodId", 0)
        val count = intent.getIntExtra("count", 0)
        storeId = intent.getIntExtra("storeId", 0)
        // For example, a count of 12 gives the title "用户评价(12)". A count of 0 keeps the default
        // title.
        if (count > 0)
            mActionBar.setTitleText("用户评价(${count})")
        if (goodId > 0)
            mPresenter.getGoodEvaluate(goodId, page)
        if (storeId > 0)
            mPresenter.getStoreEvaluate(storeId, page)

        // page is advanced in onResult once a non-empty page arrives
        mRefresh.setOnLoadMoreListener {
            // This repeats the request for the current page. If the last reply was empty, page did
            // not advance, so the same page is asked for again.
            if (goodId > 0)
                mPresenter.getGoodEvaluate(goodId, page)
            if (storeId > 0)
                mPresenter.getStoreEvaluate(storeId, page)
        }

    }

    // Must run after setContentView, because it uses rvComment from the inflated layout.
    private fun initView() {
        iwHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
            .setErrorImageRes(R.mipmap.holder_category)
            .setLoadingUIProvider(CustomLoadingUIProvider2())

        listEvaluate = mutableListOf()
        adapterEvaluate =
            object : BaseQuickAdapter<EvaluationInfo, BaseViewHolder>(R.layout.item_evaluate_detail, listEvaluate) {
                override fun convert(helper: BaseViewHolder, item: EvaluationInfo) {
                    // Rows are recycled, so each branch sets the text. A blank nickname falls back
                    // to the anonymous label.
                    if (item.user.nickname.isNullOrBlank()) {
                        helper.setText(R.id.tvNickName, "匿名用户")
                    } else {
                        helper.setText(R.id.tvNickName, item.user.nickname)
                    }
                    // created_at is read as seconds and multiplied to get milliseconds, so 60
                    // becomes 60000.
                    helper.setText(R.id.tvDate, TimeUtil.getDescriptionTimeFromTimestamp(item.created_at.toLong() * 1000))
                        .setText(R.id.tvContent, item.content)
                        .getView<CircleImageView>(R.id.mIvHead).loadImage(item.user.avatar)

                    var mRbEvaluate = helper.getView<ScaleRatingBar>(R.id.mRbEvaluate)
                    mRbEvaluate.setRating(item.rank)

                    var lytReply = helper.getView<ConstraintLayout>(R.id.lytReply)
                    // Visibility is set in both branches so a recycled row never keeps the
                    // previous item's reply.
                    if (item.reply.isNullOrBlank()) {
                        lytReply.setVisible(false)
                    } else {
                        lytReply.setVisible(true)
                        helper.setText(R.id.tvReply, item.reply)
                    }

                    val mNineImg = helper.getView<NineGridView>(R.id.mNineImg)
                    // A new NineImageAdapter is built on every bind. Hiding the grid for empty
                    // images stops a recycled row from showing old pictures.
                    if (item.images.isNullOrEmpty()) {
                        mNineImg.setVisible(false)
                    } else {
                        mNineImg.setVisible(true)
                        mNineImg.setAdapter(
                            NineImageAdapter(
                                this@ProductCommentActivity,
                                requestOptions,
                                mDrawableTransitionOptions,
                                item.images
                            )
                        )
                        mNineImg.setOnImageClickListener(object : NineGridView.OnImageClickListener {
                            override fun onImageClick(position: Int, view: View?) {
                                if (iwHelper != null) {
                                    // The tapped index, the grid's image views and the same image
                                    // list go to the viewer, so it opens on the tapped picture.
                                    iwHelper.show(position, mNineImg.imageViews, item.images)
                                }
                            }
                        })
                    }

                }
            }

        rvComment.adapter = adapterEvaluate
        // The empty view is sized to the full window height.
        var bindingEmptyView = this.getEmptyView(R.mipmap.empty_comments)
        var intHeight = DensityUtils.getWindowHeight(this)
        bindingEmptyView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, intHeight)
        adapterEvaluate.setEmptyView(bindingEmptyView)
    }

    // finishLoadMore runs first, so the load-more footer stops even when the reply is empty.
    override fun onResult(result: List<EvaluationInfo>) {
        mRefresh.finishLoadMore()
        // An empty page changes nothing: the list keeps its rows and page does not advance.
        if (result.isEmpty())
            return

        // Page 1 clears the list before its first fill. For example, 10 rows on page 1 make page
        // 2, and the next load-more then asks for page 2.
        if (page == 1) {
            listEvaluate.clear()
        }

        page++
        listEvaluate.addAll(result)
        adapterEvaluate.notifyDataSetChanged()

    }

}
