/*
 * Opened by the WeChat SDK after a payment: the intents from onCreate and onNewIntent both go to
 * api.handleIntent, which calls back onReq or onResp, and both of those finish the screen.
 */
package com.fendavex.yabai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eightbitlab.rxbus.Bus
import com.fendavex.yabai.event.WxPayResultEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.toast

/**
 * 微信支付结果回调页：微信付款后打开它，把结果用 [WxPayResultEvent] 发出去
 * （type 1 支付成功，0 取消或失败），然后关闭。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, null)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so getIntent matches the callback being handled rather than the
        // one that launched the activity.
        setIntent(intent)
        handle(intent)
    }

    /** 不是微信带来的结果时直接关闭 */
    private fun handle(intent: Intent) {
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Other response types get no toast or event but still finish. A user cancel, for example,
        // shows the cancel toast and sends type 0 because paid is false.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val paid = resp.errCode == BaseResp.ErrCode.ERR_OK
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> toast("支付成功")
                BaseResp.ErrCode.ERR_USER_CANCEL -> toast("已取消支付")
                else -> toast("支付失败")
            }
            Bus.send(WxPayResultEvent(if (paid) 1 else 0))
        }
        finish()
    }
}
