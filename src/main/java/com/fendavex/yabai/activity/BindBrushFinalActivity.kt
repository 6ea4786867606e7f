/*
 * Pairs a toothbrush with the account over Wi-Fi by broadcasting the phone's current SSID and the
 * typed password through a multicast smart-link session, then lets the user pick one found device
 * to bind. A connectivity receiver keeps the SSID label and the next-step button in step with the
 * Wi-Fi state and aborts a running search when Wi-Fi drops. The linker callbacks end the search
 * and open a device list built from the collected MAC strings. Choosing a device hands its MAC to
 * the presenter, whose result sends a refresh event and opens the main screen.
 */
package com.fendavex.yabai.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.rx.BaseData
import com.hiflying.smartlink.ISmartLinker
import com.hiflying.smartlink.OnSmartLinkListener
import com.hiflying.smartlink.SmartLinkedModule
import com.hiflying.smartlink.v7.MulticastSmartLinker
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.event.BlossomDataRefresh
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BindBrushPresenter
import com.fendavex.yabai.presenter.view.BindBrushView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.MyUtils

import kotlinx.android.synthetic.main.activity_bind_brush_final.*

import org.jetbrains.anko.startActivity

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class BindBrushFinalActivity : BaseMvpActivity<BindBrushPresenter>(), BindBrushView, OnSmartLinkListener {
    /**
     * Builds the injection graph and then points the presenter back at this view, so that
     * bindBrush results reach onBindBrushResult.
     */
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
            .blossomModule(BlossomModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Assigned in onCreate after the click listeners are set up, which is enough because a click
     * can only arrive once onCreate has finished.
     */
    lateinit var mSmartLinker: ISmartLinker
    /**
     * The lazy delegate builds the dialog on first use, and later shows reuse that same layer and
     * content view.
     */
    private val waitDialog: DialogLayer by lazy {
        AnyLayer.dialog(this)
            .contentView(R.layout.layout_bind_wait)
            .gravity(Gravity.CENTER)
            .backgroundResource(R.color.clarity_40)
            .cancelableOnTouchOutside(true)
    }
    private val bindDialog: DialogLayer by lazy {
        AnyLayer.dialog(this)
            .contentView(R.layout.layout_bind_list)
            .gravity(Gravity.CENTER)
            .backgroundResource(R.color.clarity_40)
            .cancelableOnTouchOutside(true)
    }
    /**
     * Guards against starting a second smart-link session. Cancel, timeout, Wi-Fi loss and
     * showBindDialog all reset it to false.
     */
    var mIsConncting = false
    lateinit var ssid: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bind_brush_final)

        mLytLastStep.setOnClickListener {
            finish()
        }
        mLytNextStep.setOnClickListener {
            if (!mIsConncting) {
                try {
                    // Emptied first, so a new search never lists devices found by an earlier one.
                    macList.clear()
                    mSmartLinker.setOnSmartLinkListener(this)
                    mSmartLinker.setOthers("")
                    // The timeout is in milliseconds: 15000 gives a 15-second search before
                    // onTimeOut fires.
                    mSmartLinker.setTimeoutPeriod(15000)
                    mSmartLinker.start(applicationContext, mEtWifiPwd.text.toString(), mTvWifiName.text.toString())
                    // Set only after start returns. If start throws, the catch leaves the flag
                    // false and no wait dialog is shown, so the user can tap again.
                    mIsConncting = true
                    waitDialog.show()
                    MyUtils.getMyUtils()
                        .loadGifPicInApp(waitDialog.contentView!!.findViewById(R.id.mIvWaiting), R.drawable.gif_waiting)
                    waitDialog.contentView!!.findViewById<TextView>(R.id.mTvCancel).setOnClickListener {
                        mIsConncting = false
                        waitDialog.dismiss()
                        // The listener is detached before stopping, so a stopped session cannot
                        // fire onLinked or onTimeOut into this screen.
                        mSmartLinker.setOnSmartLinkListener(null)
                        mSmartLinker.stop()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        mSmartLinker = MulticastSmartLinker.getInstance()
        (mSmartLinker as MulticastSmartLinker).setMixType(2)
        // Reacts to every connectivity change. It updates only the label and the button, while the
        // ssid field keeps the value read in initView.
        mWifiChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (wifiInfo != null && wifiInfo.isConnected) {
                    mTvWifiName.text = getSSid()
                    mTvWifiName.requestFocus()
                    mLytNextStep.isEnabled = true
                } else {
                    mTvWifiName.text = "请先连接WiFi后再绑定牙刷"
                    mTvWifiName.requestFocus()
                    mLytNextStep.isEnabled = false
                    // Losing Wi-Fi mid-search tears the session down in the same way as the cancel
                    // button.
                    if (waitDialog.isShow) {
                        waitDialog.dismiss()
                        mSmartLinker.setOnSmartLinkListener(null)
                        mSmartLinker.stop()
                        mIsConncting = false
                    }
                }
            }
        }
        registerReceiver(mWifiChangedReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        initView()
        mTvWiFiQAA.setOnClickListener {
            startActivity<H5Activity>(
                "data" to "https://app.example/brush/bind/help/"
            )
        }
        // Created at the end of onCreate. It is first read only in click or linker callbacks,
        // which run after this point.
        macList = ArrayList()
    }

    /**
     * Stays null until onCreate registers it. onDestroy wraps unregister in a try because
     * unregistering a receiver that is not registered throws.
     */
    var mWifiChangedReceiver: BroadcastReceiver? = null
    override fun initImmersionBar() {
        fullStatusBar()
    }

    /**
     * With no SSID, the label and a toast ask the user to connect to Wi-Fi first, and the
     * next-step button keeps its layout state until the receiver fires.
     */
    private fun initView() {
        ssid = getSSid()
        if (ssid.isEmpty()) {
            mTvWifiName.text = "请先连接WiFi后再绑定牙刷"
            Toast.makeText(this, "请先连接WiFi后再绑定牙刷", Toast.LENGTH_SHORT).show()
            return
        }
        mTvWifiName.text = ssid
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so that no linker callback touches this destroyed activity.
        mSmartLinker.setOnSmartLinkListener(null)
        try {
            unregisterReceiver(mWifiChangedReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTimeOut() {
        Toast.makeText(this, "搜索超时，请稍后再试", Toast.LENGTH_SHORT).show()
        waitDialog.dismiss()
        mSmartLinker.setOnSmartLinkListener(null)
        mSmartLinker.stop()
        mIsConncting = false
    }

    lateinit var macList: MutableList<String>
    /**
     * Each reported module adds its MAC, but showBindDialog stops the linker right away, so
     * normally the first device found ends the search with a one-item list. A null module throws
     * on the non-null assertion.
     */
    override fun onLinked(module: SmartLinkedModule?) {
        macList.add(module!!.mac)
        showBindDialog()
    }

    override fun onCompleted() {
        showBindDialog()
    }

    /**
     * Shared end point for onLinked and onCompleted. It always stops the session, then either
     * shows a "no toothbrush found" toast for an empty list or a list dialog.
     */
    fun showBindDialog() {
        waitDialog.dismiss()
        mSmartLinker.setOnSmartLinkListener(null)
        mSmartLinker.stop()
        mIsConncting = false

        if (macList.size == 0) {
            Toast.makeText(this, "没有搜索到牙刷，请开启牙刷后再试", Toast.LENGTH_SHORT).show()
        } else {
            bindDialog.show()
            // A new adapter is built over the live macList on every call, so rows match the list's
            // contents at this moment.
            val macAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_brush_list_item, macList) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.mTvMacName, "牙刷$item")
                }

            }
            bindDialog.contentView!!.findViewById<RecyclerView>(R.id.rv_mac)
                .adapter = macAdapter
            bindDialog.contentView!!.findViewById<RecyclerView>(R.id.rv_mac).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            macAdapter.setOnItemClickListener { _, _, position ->
                bindDialog.dismiss()
                // The clicked row position indexes macList directly, because the adapter shows
                // that same list in the same order.
                mPresenter.bindBrush(macList[position])
            }
            bindDialog.contentView!!.findViewById<TextView>(R.id.mTvCancel).setOnClickListener {
                bindDialog.dismiss()
            }
        }
    }

    override fun onBindBrushResult(t: BaseData) {
        super.onBindBrushResult(t)
        Toast.makeText(this, "牙刷绑定成功，快去试试你的喜花开牙刷吧", Toast.LENGTH_SHORT).show()
        // The refresh event goes out before navigating, so screens listening for
        // BlossomDataRefresh reload their data.
        Bus.send(BlossomDataRefresh())
        startActivity<MainActivity>()
    }

    /**
     * Returns an empty string when the Wi-Fi manager has no connection info.
     */
    private fun getSSid(): String {
        val wm = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wi = wm?.connectionInfo
        if (null != wi) {
            var ssid = wi.ssid
            // The SSID is reported wrapped in double quotes; strip them
            if (ssid.length > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
            return ssid
        }
        return ""
    }
}
