/*
 * Lists the user's activities page by page, for the id from LoginUtils.getAuthId(), with
 * pull-to-refresh, load-more and a QR code dialog on tap. Refresh resets p to 1, so loadData
 * clears the shared list before asking the presenter, while load-more keeps p. The presenter
 * answers through onDataResult, which appends to that list and advances p.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.Gravity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.MyAction
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MyActionPresenter
import com.fendavex.yabai.presenter.view.MyActionView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_my_action.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

/**我的活动
 */
class MyActionActivity : BaseMvpActivity<MyActionPresenter>(),MyActionView{

    private lateinit var adapter: BaseQuickAdapter<MyAction, BaseViewHolder>
    private lateinit var list: MutableList<MyAction>
    /**
     * Next page to request; reset to 1 on refresh and advanced only by a non-empty result.
     */
    private var p = 1
    private val dialog:DialogLayer by lazy {
        AnyLayer.dialog(this).contentView(R.layout.layout_action_show_qr_code).gravity(Gravity.CENTER)
                .backgroundResource(R.color.clarity_40)
                .cancelableOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_action)
        initView()
        loadData()
        mRefresh.refresh({p = 1
            loadData()
        },{
            loadData()
        })
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(mActivityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        // Set after inject(this), which assigns mPresenter, so the presenter can call back into
        // onDataResult.
        mPresenter.mView=this
    }

    private fun initView(){
        list=ArrayList()
        adapter=object :BaseQuickAdapter<MyAction,BaseViewHolder>(R.layout.layout_my_action_item,list){
            override fun convert(helper: BaseViewHolder, item: MyAction) {
                // Type 1 gets the online-activity label; any other value gets the offline one.
                helper.setText(R.id.tvType,if(item.type==1)"线上活动" else "线下活动")
                        .setText(R.id.tv_title,item.activity_name)
                        .setText(R.id.tvTime,"活动时间："+item.activity_time)
                        .setText(R.id.tvStatus,item.activity_status)
                helper.getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.banner_img)
            }
        }
        mRecycler.adapter=adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            dialog.show()
            // Looked up after show(); list[position] is the list the adapter displays, so
            // positions match.
            dialog.contentView!!.findViewById<SimpleDraweeView>(R.id.mIvCode).loadImage(list[position].qrcode)
        }
    }

    override fun onDataResult(result: List<MyAction>) {
        // Both spinners stop on every result, empty or not, whichever gesture started the load.
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        if(result.isNotEmpty()){
            // An empty page leaves p unchanged: after pages 1 and 2 arrive p is 3, and an empty
            // page 3 keeps it at 3 for the next load-more.
            p++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }

    }

    private fun loadData(){
        if(p==1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        mPresenter.getMyAction(LoginUtils.getAuthId(),p)
    }
}
