/*
 * Shows full-screen, horizontally paged banner images before the main screen, with a skip label
 * that counts down and then opens MainActivity. Banners come from a JSON list in the intent's
 * "data" extra. If that extra is blank, fails to parse to a list or is empty, they come from the
 * presenter's getAdvs, which answers through onResult. Once banners are shown, countDown is posted
 * on mHandler. A banner tap, a skip tap or the countdown reaching zero each start MainActivity and
 * finish this screen, and onDestroy removes any pending tick.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.JsonTools
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getImageUrl
import com.fendavex.yabai.common.setOnBannerClickListener
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.AdvPresenter
import com.fendavex.yabai.presenter.view.AdvView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_adv.*
import org.jetbrains.anko.startActivity

class AdvActivity : BaseMvpActivity<AdvPresenter>(),AdvView {
    override fun initImmersionBar() {
        fullStatusBar()
    }
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Backing list shared with the adapter; banners appear by adding to it and calling
     * notifyDataSetChanged.
     */
    private lateinit var list: MutableList<BannerBean>
    private lateinit var adapter:BaseQuickAdapter<BannerBean,BaseViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adv)
        // init must run before the intent is read, because list and adapter are lateinit and used
        // below.
        init()
        val data = intent.getStringExtra("data")

        if(data.isNullOrBlank()){
            mPresenter.getAdvs()
        }else{
            // This local list shadows the field, which is why the add below goes through
            // this.list.
            val list = JsonTools.jsonToList<BannerBean>(data,BannerBean::class.java)
            if(list == null || list.isEmpty()){
                mPresenter.getAdvs()
            }else{
                this.list.addAll(list)
                adapter.notifyDataSetChanged()
                tv_jump.setVisible(true)
                mHandler.postDelayed(countDown,0)
            }
        }

    }

    private fun init(){
        list = ArrayList()
        adapter = object : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.layout_guide,list){
            override fun convert(helper: BaseViewHolder, item: BannerBean) {
                Glide.with(this@AdvActivity).load(item.src.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getView<ImageView>(R.id.mIvGuide))
            }

        }
        mRecycler.apply{
            adapter = this@AdvActivity.adapter
            layoutManager = LinearLayoutManager(this@AdvActivity,RecyclerView.HORIZONTAL,false)
        }

        // Snaps scrolling so that one banner settles in view per swipe.
        PagerSnapHelper().attachToRecyclerView(mRecycler)
        // A banner click opens MainActivity with the item's target over it and closes this screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity<MainActivity>()
            setOnBannerClickListener(list[position])
            finish()
        }
        tv_jump.onClick {
            startActivity<MainActivity>()
            finish()
        }
    }

    override fun onResult(result: List<BannerBean>) {
        if (result.isNotEmpty()){
            list.addAll(result)
            adapter.notifyDataSetChanged()
            tv_jump.setVisible(true)
            mHandler.postDelayed(countDown,0)
        }else{
            startActivity<MainActivity>()
            finish()
        }

    }
    private val mHandler = Handler()
    /**
     * Seconds left. It is decremented after each tick and never reset, so the countdown runs once
     * per activity.
     */
    private var mCount = 3
    // ticks once a second on tv_jump, then opens the main screen
    private val countDown = object : Runnable{
        override fun run() {
            tv_jump.text = "跳转 ${mCount}s"
            // With mCount starting at 3 the label reads 3s, 2s, 1s and 0s, one second apart. On
            // the 0 tick the else branch replaces the label and leaves, about three seconds after
            // the first post.
            if(mCount > 0) {
                mHandler.postDelayed(this, 1000)
            }else{
                tv_jump.text = "跳转"
                startActivity<MainActivity>()
                finish()
            }
            mCount --
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending tick stops a countdown still queued after a skip or banner tap from
        // starting MainActivity a second time.
        mHandler.removeCallbacks(countDown)
    }
}
