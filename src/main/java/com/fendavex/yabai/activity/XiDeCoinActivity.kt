/*
 * Shows the user's coin balance and a paged list of coin records, switching between received
 * ("in") and spent ("out") records through a radio group. onCreate shows the cached balance,
 * builds the list and adapter, then requests page 1. Pull-to-refresh, load-more and radio changes
 * all go through loadData, and the presenter answers through onGetResult, which appends the
 * records and advances page. onResume asks the presenter for user info, and onDataResult stores it
 * globally, broadcasts it and shows the balance.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.CoinRecord
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.IndexJumpFragment
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.XiDeCoinPresenter
import com.fendavex.yabai.presenter.view.XiDeCoinView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import kotlinx.android.synthetic.main.activity_xi_de_coin.*

class XiDeCoinActivity : BaseMvpActivity<XiDeCoinPresenter>(),XiDeCoinView{
    override fun onDataResult(result: UserData) {
        // Caches the fresh user data globally and announces it on the bus before showing the new
        // balance.
        GlobalBaseInfo.baseInfo=result
        Bus.send(LoginSuccessData(result))
        mTvCoin.text=result.coins.toString()
    }

    override fun onGetResult(result: List<CoinRecord>) {
        // Both indicators are stopped on every answer, empty or not.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // Only a non-empty answer advances the counter. If page 1 returns records, page becomes 2;
        // an empty answer leaves it unchanged, so the next load-more asks for the same page again.
        if (result.isNotEmpty()){
            page++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }

    // Next page to request, reset to 1 for a refresh or a tab change.
    private var page:Int=1
    private lateinit var list:MutableList<CoinRecord>
    private lateinit var adapter: BaseQuickAdapter<CoinRecord,BaseViewHolder>

    // Record direction sent with each request, "in" or "out"; the first request uses the default
    // "in", and loadData re-derives it from the radio group.
    private var type="in"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xi_de_coin)

        GlobalBaseInfo.baseInfo?.let {
            mTvCoin.text=it.coins.toString()
        }
        // initView must run before any loadData call, since list and adapter are lateinit and
        // loadData clears them on page 1.
        initView()
        initObserver()

        mRgRecord.setOnCheckedChangeListener { group, checkedId ->
            page=1
            loadData()
        }
        mPresenter.coinGetRecord(type,"coins",page)
        // The first lambda restarts from page 1; the second keeps the current page, so the next
        // page is fetched.
        mRefresh.refresh({
            page = 1
            loadData()
        }, {
            loadData()
        })
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getUserInfo()
    }

    private fun loadData(){
        // On page 1 the old records are dropped first, so the new first page replaces them rather
        // than extending them.
        if (page==1){
            list.clear()
            adapter.notifyDataSetChanged()
        }
        type=if (mRbGet.isChecked){
            "in"
        }else{
            "out"
        }

        mPresenter.coinGetRecord(type,"coins",page)
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build().inject(this)
        // Lets the presenter call back into this activity.
        mPresenter.mView = this
    }

    private fun initView(){
        list= mutableListOf()
        adapter=object :BaseQuickAdapter<CoinRecord,BaseViewHolder>(R.layout.layout_xi_de_coin_item,list){
            override fun convert(helper: BaseViewHolder, item: CoinRecord) {
                helper.setText(R.id.mTvContent,item.desc)
                    .setText(R.id.mTvTime,TimeUtil.getFormatTimeFromTimestamp(item.created_at*1000,"yyyy-MM-dd HH:mm"))

                // Sign and colour follow whichever radio button is checked at bind time, not a
                // field of the record.
                if (mRbGet.isChecked){
                    helper.setTextColor(R.id.mTvCoinCount,ContextCompat.getColor(this@XiDeCoinActivity,R.color.txt_red))
                        .setText(R.id.mTvCoinCount,"+${item.value}牙币")
                }else{
                    helper.setTextColor(R.id.mTvCoinCount,ContextCompat.getColor(this@XiDeCoinActivity,R.color.txt_333))
                        .setText(R.id.mTvCoinCount,"-${item.value}牙币")
                }

            }

        }
        mRecycler.adapter=adapter
    }

    private fun initObserver(){
        // Any IndexJumpFragment event on the bus closes this screen.
        val subscription = Bus.observe<IndexJumpFragment>().subscribe {
            finish()
        }
        // Registering under this ties the subscription to the unregister call in onDestroy.
        subscription.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscription so it does not outlive the activity.
        Bus.unregister(this)
    }


}
