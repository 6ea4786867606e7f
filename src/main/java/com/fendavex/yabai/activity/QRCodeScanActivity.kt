/*
 * Runs a camera QR scan screen. The scanner view hands decoded text to onScanQRCodeSuccess, which
 * parses it as JSON: for a logged-in user, type 1000 opens the charge-off order screen with the
 * id, and text that is not JSON opens as a web page. Presenter callbacks, wired in
 * injectComponent, handle sign-in checks, activity status and charge-off results, and several end
 * in reScan to resume spotting after a delay. The camera starts in onStart and stops in onStop,
 * and onResume restarts spotting. checkIsSignEntry must be set by onCheckIsSignResult before
 * onApplyResult(String) reads it.
 */
package com.fendavex.yabai.activity

import android.app.Service
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.CheckIsSignEntry
import com.fendavex.yabai.data.entity.HotActionDetail
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.presenter.QRCodeScanPresenter
import com.fendavex.yabai.presenter.view.QRCodeScanView
import com.fendavex.yabai.scan.ZXingView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_qrcode_scan.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class QRCodeScanActivity : BaseMvpActivity<QRCodeScanPresenter>(),QRCodeView.Delegate,QRCodeScanView {

    private var id_2 = ""
    private var user_id = ""
    /**
     * Being lateinit, reading it before onCheckIsSignResult has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkIsSignEntry: CheckIsSignEntry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)
        mQRCodeView.setDelegate(this)
        initQRCodeView()
        mIvBack.onClick {
            finish()
        }
    }

    override fun onApplyResult(result: Int) {

    }

    /**
     * Opens the url and title kept by the last onCheckIsSignResult, then closes the scanner.
     */
    override fun onApplyResult(result: String) {
        startActivity<H5Activity>("data" to checkIsSignEntry.url,"title" to checkIsSignEntry.title)
        finish()
    }

    override fun onCheckIsSignResult(result: CheckIsSignEntry) {
        checkIsSignEntry = result
        // When apply is 0, a user who is not logged in gets a login prompt, while a logged-in user
        // gets no action here. Any other value, such as 1, opens the entry's url at once.
        when(result.apply) {
            0 -> if(!LoginUtils.getLoginStatus()) {
                alert(R.string.no_login_msg) {
                    positiveButton(android.R.string.yes) {
                        startLogin()
                    }
                    negativeButton(android.R.string.no) {
                    }
                }.show()

            }
            else -> {
                startActivity<H5Activity>("data" to result.url,"title" to result.title)
                finish()
            }
        }
    }

    override fun onIsBeginResult(result: String) {
        // Any value other than "1", such as "0" or "", counts as ended. Spotting restarts
        // immediately here, without reScan's delay.
        if(result != "1") {
            Toast.makeText(this,"活动已结束,请换一个活动试试", Toast.LENGTH_SHORT).show()
            mQRCodeView.startSpot()
        }
    }

    override fun onJoinResult() {

    }

    override fun onIsApplyResult(result: String) {
    }

    override fun injectComponent() {
        DaggerIndexComponent.builder()
                .activityComponent(mActivityComponent)
                .indexModule(IndexModule())
                .build()
                .inject(this)
        // Lets the presenter report its results back through this activity's view callbacks.
        mPresenter.mView = this

    }
    override fun initImmersionBar() {
        fullStatusBar()
    }

    override fun onStart() {
        super.onStart()
        initQRCodeView()
    }

    override fun onResume() {
        super.onResume()
        mQRCodeView.startSpot()
    }

    private fun initQRCodeView() {
        mQRCodeView.startCamera()
        mQRCodeView.showScanRect()
        mQRCodeView.startSpot()
    }

    override fun onStop() {
        // The camera is stopped whenever the screen is hidden, and onStart starts it again.
        findViewById<ZXingView>(R.id.mQRCodeView).stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        findViewById<ZXingView>(R.id.mQRCodeView).onDestroy()
        super.onDestroy()
    }

    // Dialog shown for an ongoing activity; cancelling it resumes scanning
    private val dialog : Layer by lazy {
        // Built lazily on first use, which happens in onActionDetail.
        AnyLayer.dialog(this)
                .contentView(R.layout.layout_action_charge_off)
                .gravity(Gravity.CENTER)
                .backgroundResource(R.color.clarity_40)
                .cancelableOnTouchOutside(true)
                .onClick(Layer.OnClickListener { layer, _ ->
                    layer.dismiss()
                }, 2131297354)
                .onClick(Layer.OnClickListener { layer, _ ->
                    layer.dismiss()
                    reScan()
                }, R.id.mTvCancel)
    }

    private fun vibrate() {
        val vibrator = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 ms on every scan callback, including empty results.
        vibrator.vibrate(200)
    }


    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        // For null or empty text, spotting resumes at once with no toast.
        if (result.isNullOrEmpty()) {
            mQRCodeView.startSpot()
        }else{
            Toast.makeText(this,"扫码成功",Toast.LENGTH_SHORT).show()
            try {
                val json = JSONObject(result)

                // optInt yields 0 when the key is missing or not numeric, so such JSON fails the
                // type 1000 check below.
                val type = json.optInt("type")

                if(LoginUtils.getLoginStatus()){
                    if(type != 1000) {
                        Toast.makeText(this,"无效二维码",Toast.LENGTH_SHORT).show()
                        reScan()
                    }else {
                        val id = json.optInt("id")  //订单id
                        startActivity<ChargeOffOrderActivity>("data" to id)
                    }
                }else {
                    // When not logged in, every JSON result gets this prompt, whatever its type.
                    // "Yes" starts login and closes the scanner, while "no" requests no rescan.
                    alert(R.string.no_login_msg) {
                        positiveButton(android.R.string.yes) {
                            startLogin()
                            finish()
                        }
                        negativeButton(android.R.string.no) {
                        }
                    }.show()
                }
            }catch (e :JSONException) {
                // Text that is not JSON, for example a plain URL, becomes H5Activity's data, and
                // this screen closes.
                startActivity<H5Activity>("data" to result)
                finish()
            }
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {
        Toast.makeText(this,"扫码错误",Toast.LENGTH_SHORT).show()
    }

    override fun onActionDetail(result: HotActionDetail) {

        // Statuses "2" and "4" show the dialog titled with the activity name. Statuses "1", "3"
        // and "5" toast and rescan. Any other status does nothing, with no rescan.
        when(result.status) {
            "2","4"  -> {
                val view = dialog.getView<TextView>(R.id.mTvTitle)
                view!!.text = result.activity_name

                dialog.show()
            }
            "1","3" -> {
                Toast.makeText(this,"活动未开始",Toast.LENGTH_SHORT).show()
                reScan()
            }
            "5" -> {
                Toast.makeText(this,"活动已结束",Toast.LENGTH_SHORT).show()
                reScan()
            }
        }
    }
    override fun onChargeOffResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        reScan()
    }

    override fun onError(text: String, code: Int) {
        super.onError(text, code)
        reScan()
    }
    /**
     * Waits 2000 ms, so the preceding toast can be read before spotting resumes. The finishing and
     * destroyed check stops the delayed task from touching the scanner after the screen has
     * closed.
     */
    fun reScan() {
        mQRCodeView.postDelayed({
            if (!isFinishing && !isDestroyed) {
                mQRCodeView.startSpot()
            }
        }, 2000)
    }
}
