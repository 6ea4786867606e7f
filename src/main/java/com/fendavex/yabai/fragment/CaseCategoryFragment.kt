/*
 * Shows a paged, pull-to-refresh list of cases for one category, with two images per row, and
 * opens CaseDetailActivity with a case's id when a row is tapped. Requests go through the injected
 * presenter's getAnliData and are answered in onAnliResult. That handler appends to list, the same
 * instance the adapter draws from, and advances p. Refresh, whether from the swipe listener or
 * from refresh(), resets p to 1 and clears list before requesting, while load-more requests the
 * current p. setCategoryId chooses the category and returns this so that it can be chained when
 * the fragment is created.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.CaseDetailActivity
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.CaseCategoryPresenter
import com.fendavex.yabai.presenter.view.CaseCategoryView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_rv_list.*
import org.jetbrains.anko.startActivity

/**
 * Desc: 案例分类Fragment
 */
class CaseCategoryFragment : BaseMvpFragment<CaseCategoryPresenter>(), CaseCategoryView {

    private var categoryId = 0 // 0表示全部
    /**
     * Number of the next page to request.
     */
    private var p = 1

    private lateinit var list: MutableList<CaseInfo>
    private lateinit var adapter: BaseQuickAdapter<CaseInfo, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_rv_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page number is reset whenever a view is created, because the fragment's fields can
        // outlive an earlier view.
        p = 1
        initView()
        initData()
    }

    private fun initView() {
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<CaseInfo, BaseViewHolder>(R.layout.item_store_anli, list) {
            override fun convert(helper: BaseViewHolder, item: CaseInfo) {
                helper.setText(R.id.tvDesc, item.customer)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvPrice, item.price)
                        .getView<SimpleDraweeView>(R.id.ivAnliFirst).loadImage(item.images[0])
                helper.getView<SimpleDraweeView>(R.id.ivAnliAfter).loadImage(item.images[1])
            }
        }
        rvInfo.adapter = adapter
        adapter.emptyView = (activity as Activity).getEmptyView(R.mipmap.empty_attention, "亲，暂时没有此分类的案例哦！")

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // The id comes from list at the tapped position, which is the same list the adapter
            // shows.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                (activity as Context).startActivity<CaseDetailActivity>("id" to list[i].id)
            }
        }

        srView.setOnRefreshListener {
            p = 1
            list.clear()
            // The adapter is told about the cleared list at once, so old rows disappear before the
            // new page arrives.
            adapter.notifyDataSetChanged()
            initData()
        }
        srView.setOnLoadMoreListener {
            initData()
        }
    }

    private fun initData() {
        // Category 0 is passed to the presenter as null rather than 0, and any other id is passed
        // as it is.
        if (categoryId == 0) {
            mPresenter.getAnliData(null, p)
        } else {
            mPresenter.getAnliData(categoryId, p)
        }
    }

    /**
     * Call this only after onViewCreated, because it uses list, which is set up there. The cleared
     * list is redrawn when onAnliResult calls notifyDataSetChanged.
     */
    fun refresh(){
        p = 1
        list.clear()
        if (categoryId == 0) {
            mPresenter.getAnliData(null, p)
        } else {
            mPresenter.getAnliData(categoryId, p)
        }
    }

    /**
     * The first load in onViewCreated uses the id set at that moment, so set it before the view is
     * created or follow it with refresh().
     */
    fun setCategoryId(categoryId: Int): CaseCategoryFragment {
        this.categoryId = categoryId
        return this
    }

    fun getcategoryId():Int{
        return categoryId
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onAnliResult(result: List<CaseInfo>) {
        srView.finishRefresh()
        srView.finishLoadMore()
        // Rows are always appended here, since any clearing happens before the request. p moves
        // only on a non-empty page. After pages 1 and 2 return rows, p is 3. An empty page 3
        // leaves it at 3, so the next load-more asks for page 3 again.
        if (result.isNotEmpty()){
            p++
        }
        list.addAll(result)
        adapter.notifyDataSetChanged()
    }
}
