/*
 * Shows a paged list of report messages with pull-to-refresh and load-more. The page counter p is
 * shared by loadData, the refresh callbacks and onMsgResult. Refresh resets p to 1 so the list is
 * cleared, each non-empty result is appended, and p then moves on. Tapping an item opens a screen
 * chosen by its jump_type.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.Message
import com.fendavex.yabai.data.entity.ReportMessage
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.itemDiv.SystemNoticeDividerItem
import com.fendavex.yabai.presenter.SystemNoticePresenter
import com.fendavex.yabai.presenter.view.SystemNoticeView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_report_notice.*

import org.jetbrains.anko.startActivity

class ReportNoticeActivity : BaseMvpActivity<SystemNoticePresenter>(), SystemNoticeView {

    /**
     * Holds the next page to request. It starts at 1 and goes back to 1 on refresh.
     */
    private var p: Int = 1
    private lateinit var list: MutableList<ReportMessage>
    private lateinit var adapter: BaseQuickAdapter<ReportMessage,BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_notice)
        initView()
        loadData()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    private fun initView() {
        list = mutableListOf()
        // The adapter wraps this same list instance, so clearing or appending to list and then
        // calling notifyDataSetChanged updates the screen.
        adapter = object : BaseQuickAdapter<ReportMessage, BaseViewHolder>(R.layout.layout_system_notice_one, list) {
            override fun convert(helper: BaseViewHolder, item: ReportMessage) {
                helper.setText(R.id.mTvTitle,item.title).setText(R.id.mTvTime,item.introduce)

                // Only items of view type 2 get an image. Other types show just the title and
                // introduce text.
                if (helper.itemViewType==2){
                    helper.getView<SimpleDraweeView>(R.id.mIvAvd).loadImage(item.image_url)
                }
            }
        }
        mRecycler.adapter=adapter
        mRecycler.addItemDecoration(SystemNoticeDividerItem(this))

        // Open the target screen according to the message's jump type
        adapter.setOnItemClickListener{adapter,view,i->
            when(list[i].jump_type){
                // A jump_type that matches no branch below is ignored, so the tap does nothing.
                1,100->{
                    startActivity<BillDetailActivity>("id" to list[i].value)
                }
                102,103->{

                    startActivity<H5Activity>("data" to list[i].value,"title" to list[i].title)
                }

                105,106->{
                    startActivity<WithdrawRecordDetailActivity>("id" to list[i].value)
                }
                107->{
                    // This screen takes the id as an Int, unlike the other targets, which get
                    // value unchanged.
                    startActivity<StoreHomeActivity>("id" to list[i].value.toInt())
                }
                108->{
                    startActivity<BusinessApplyStatusActivity>("id" to list[i].value)

                }
            }
        }

        // The first block resets p so that loadData clears the list and fetches page 1. The second
        // block keeps p for the next page.
        mRefresh.refresh({
            p = 1
            loadData()
        }) {
            loadData()
        }
    }

    override fun onMsgResult(result: List<Message>) {
        // Both indicators are finished whether the request came from a refresh or a load-more.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // An empty page leaves p, so the next load-more asks for the same page again.
        if (result.isNotEmpty()) p++
        list.addAll(result)
        adapter.notifyDataSetChanged()
    }

    private fun loadData(){
        // Clearing before the request makes a refresh replace the old rows instead of appending to
        // them. Notifying at once keeps the view from showing rows that are no longer in list.
        if (p==1){
            list.clear()
            adapter.notifyDataSetChanged()
        }
        mPresenter.getMessages(LoginUtils.getAuthId(),p)
    }

}
