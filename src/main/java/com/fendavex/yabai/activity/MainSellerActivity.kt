/*
 * Hosts the seller home screen, where three tab views switch between three fragments in the
 * R.id.rl_space container. initData adds the first fragment and selects its tab. Each click turns
 * the tab into an index, and jumpFragment hides the current fragment, then shows the target,
 * adding it on first use. Hidden fragments stay in the manager, so their state survives switching.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eightbitlab.rxbus.Bus
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.fendavex.yabai.R
import com.fendavex.yabai.fragment.IndexSellerFragment
import com.fendavex.yabai.fragment.MineSellerFragment
import com.fendavex.yabai.fragment.MsgSellerFragment
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MainSellerPresenter
import com.fendavex.yabai.presenter.view.MainSellerView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

class MainSellerActivity : BaseMvpActivity<MainSellerPresenter>(), MainSellerView, View.OnClickListener {
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule())
            .build().inject(this)
        mPresenter.mView = this
    }
    /**
     * Index of the fragment now shown; it starts at 0 to match the fragment initData adds.
     */
    private var last = 0
    private var next = 0
    private val indexfm by lazy { IndexSellerFragment() }
    private val msgfm by lazy { MsgSellerFragment() }
    private val minefm by lazy { MineSellerFragment() }
    /**
     * Order matters: indexes 0, 1 and 2 map to tv_index, tv_mall and tv_center in onClick and
     * upButton.
     */
    private var fragment = arrayOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_seller)
        initView()
        initData()
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    private fun initData() {
        fragment = arrayOf(indexfm, msgfm, minefm)
        val fr = supportFragmentManager.beginTransaction()
        // Fragments restored into the container after recreation are replaced by the new instances.
        for (f in supportFragmentManager.fragments) {
            if (f.id == R.id.rl_space) fr.remove(f)
        }
        // Only the first fragment is added here; jumpFragment adds the other two the first time
        // they are chosen.
        fr.add(R.id.rl_space, fragment[0])
        fr.commit()
        upButton(0)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_index).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mall).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_center).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Any other id keeps next, which equals last after every jump, so jumpFragment then
        // changes nothing.
        next = when (v!!.id) {
            R.id.tv_index -> 0
            R.id.tv_mall -> 1
            R.id.tv_center -> 2
            else -> next
        }
        jumpFragment(next)
    }

    /**
     * Every tab is cleared first, so exactly one is selected for indexes 0 to 2 and none for any
     * other value.
     */
    private fun upButton(i: Int) {
        findViewById<TextView>(R.id.tv_index).isSelected = false
        findViewById<TextView>(R.id.tv_mall).isSelected = false
        findViewById<TextView>(R.id.tv_center).isSelected = false
        when (i) {
            0 -> findViewById<TextView>(R.id.tv_index).isSelected = true
            1 -> findViewById<TextView>(R.id.tv_mall).isSelected = true
            2 -> findViewById<TextView>(R.id.tv_center).isSelected = true
        }
    }

    private fun jumpFragment(next: Int) {
        // Clicking the tab already shown skips the transaction and leaves the tab selection as it
        // is.
        if (last != next) {
            val fr = supportFragmentManager.beginTransaction()
                .hide(fragment[last])
            // Going 0 -> 1 -> 0 -> 1 adds fragment 1 only on the first visit; later visits just
            // show the same instance.
            if (!fragment[next].isAdded)
                fr.add(R.id.rl_space, fragment[next])
            fr.show(fragment[next]).commitAllowingStateLoss()
            upButton(next)
        }
        last = next
    }


    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later getIntent calls then see this intent rather than the one that first started the
        // activity.
        setIntent(intent)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Under moderate or worse memory pressure, drop Fresco's in-memory image caches
        if (level >= 60) {
            try {
                ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
            } catch (e: Exception) {
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // A failure to reach Fresco's pipeline is swallowed here, as in onTrimMemory.
            ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
        } catch (e: Exception) {
        }
    }

}
