/*
 * Shows the user's submitted change requests as a paged, single-column list loaded through the
 * injected presenter. The page counter p and the shared list are the state: resume and
 * pull-to-refresh ask for page 1, and load-more asks for the current p. Each response arrives in
 * onGetChangeBrushListResult, which replaces the list on page 1, appends non-empty pages and
 * advances p. Tapping a row opens ChangeBrushActivity with that row as "detail", and the action
 * bar's more icon opens it with no extras.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.utils.DateUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.BrushChangeData
import com.fendavex.yabai.data.entity.BrushChangeListData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItem14_14_10
import com.fendavex.yabai.presenter.ChangeBrushPresenter
import com.fendavex.yabai.presenter.view.ChangeBrushView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_blossom_my_change_list.*
import org.jetbrains.anko.startActivity

class BlossomMyChangeListActivity : BaseMvpActivity<ChangeBrushPresenter>(), ChangeBrushView {

    /**
     * The adapter holds this same instance, so it is only ever mutated in place; reassigning it
     * would leave the adapter showing the old rows.
     */
    private lateinit var list: MutableList<BrushChangeData>
    /**
     * Next page number to request. It starts at 1 and grows by one after each non-empty page.
     */
    private var p:Int = 1
    private lateinit var adapter: BaseQuickAdapter<BrushChangeData, BaseViewHolder>

    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule()).build().inject(this)
        // Registers this activity as the presenter's view, so list results come back to
        // onGetChangeBrushListResult.
        mPresenter.setMView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_my_change_list)
        initView()

        mActionBar.setMoreImgAction(View.OnClickListener {
            startActivity<ChangeBrushActivity>()
        })
    }

    override fun onGetChangeBrushListResult(result: BrushChangeListData) {
        super.onGetChangeBrushListResult(result)
        srView.finishRefresh()
        srView.finishLoadMore()
        // With pages 1 and 2 loaded, p is 3. A resume sets p to 1, so the next response clears the
        // list, shows only page 1 and sets p to 2.
        if(p ==1) list.clear()
        // A null or empty page leaves p unchanged, so the next load-more asks for the same page
        // again.
        if(result.list != null && result.list!!.size > 0){
            p++
            list.addAll(result.list!!)
        }

        adapter.notifyDataSetChanged()
    }

    private fun initView(){
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<BrushChangeData,BaseViewHolder>(R.layout.item_change_record,list){
            override fun convert(helper: BaseViewHolder, item: BrushChangeData?) {
                // A blank or null images string shows the placeholder drawable.
                if(item!!.images.isNullOrBlank()) helper.getView<SimpleDraweeView>(R.id.ivImg).setActualImageResource(R.mipmap.holder_store)
                else {
                    // The images field holds comma-separated URLs and only the first is shown;
                    // "a.jpg,b.jpg" loads a.jpg.
                    val list = item.images?.split(",")
                    if(list != null && list.size>0){
                        helper.getView<SimpleDraweeView>(R.id.ivImg).loadImage(list[0])
                    }else{
                        helper.getView<SimpleDraweeView>(R.id.ivImg).setActualImageResource(R.mipmap.holder_store)
                    }

                }
                helper.setText(R.id.tvGift,item.owner)
                        .setText(R.id.tvDate,DateUtils.getFormatDate(DateUtils.FORMAT_LONG_NEW,item.add_time *1000))
                        .setText(R.id.tvPhone,item.phone)
                // review state: 0 pending, 1 approved, 2 rejected
                when(item.state){
                    // The three states share the same text color and background; only the label
                    // differs.
                    0 ->{
                        helper.getView<TextView>(R.id.tvCommit).text = "待审核"
                        helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.white))
                        helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_commit))
                    }
                    1 ->{
                        helper.getView<TextView>(R.id.tvCommit).text = "审核通过"
                        helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.white))
                        helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_commit))
                    }
                    2 ->{
                        helper.getView<TextView>(R.id.tvCommit).text = "审核失败"
                        helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.white))
                        helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_commit))
                    }
                }


            }

        }
        adapter.setEmptyView(getEmptyView(this,R.mipmap.icon_blossom_logo,"您暂时没有提交更换申请"))
        rvChange.adapter = adapter
        // A span count of 1 gives a single vertical column.
        rvChange.layoutManager = StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
        rvChange.addItemDecoration(DividerItem14_14_10(this))

        // The position indexes straight into the shared list backing the adapter.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ChangeBrushActivity>("detail" to list[position])
        }

        // Clears the rows at once and resets p, so the page-1 response fills an empty list.
        srView.setOnRefreshListener { list.clear(); adapter.notifyDataSetChanged(); p=1;initData() }
        // Asks for the current p, which the last non-empty result already advanced.
        srView.setOnLoadMoreListener { initData() }
    }

    override fun onResume() {
        super.onResume()
        // Resume reloads from page 1 without clearing, so old rows stay visible until the response
        // replaces them.
        p = 1
        initData()
    }

    private fun initData(){
        mPresenter.getChangeBrushList(p)
    }
}
