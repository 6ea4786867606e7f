/*
 * Runs the account settings screen: it shows the cached profile and routes each row tap to another
 * screen, a logout confirmation, WeChat binding or avatar replacement. Changing the avatar is a
 * chain of callbacks: takeSuccess stores the cropped file path and asks the presenter for an
 * upload token, onTokenResult uploads the file, updateHeadPic saves the URL, and onUpdateResult
 * shows the new image and also pushes it to the IM account. Binding WeChat reads the WeChat user
 * info through JShare, sends its openid to the presenter, and then reloads the user. Profile data
 * is shared through GlobalBaseInfo.baseInfo, and Bus events are sent so other screens can react.
 */
package com.fendavex.yabai.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.android.model.UserInfo as ShareUserInfo
import cn.jiguang.share.wechat.Wechat
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.BindMobile
import com.fendavex.yabai.event.LogOutRefresh
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.UpdateHeadPicPresenter
import com.fendavex.yabai.presenter.view.UpdateHeadPicView
import com.fendavex.yabai.ui.activity.BaseTakePhotoActivity
import java.io.File
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import rx.Subscription
import rx.functions.Action1

class SettingActivity: BaseTakePhotoActivity<UpdateHeadPicPresenter>(),View.OnClickListener, UpdateHeadPicView{

    /**
     * IM user info, read once in onCreate; when it is null, onUpdateResult skips the IM avatar
     * update.
     */
    private var mMyInfo: UserInfo?=null
    /**
     * Local path of the cropped avatar, set in takeSuccess. Both the upload and the later IM
     * avatar update read it, so it must not change while a change is in progress.
     */
    private var tempFilePath = ""

    init {
        // Sets the inherited limit field to 1 while the object is constructed, before onCreate
        // runs.
        limit = 1
    }

    private var path = ""

    /**
     * Forwards explicitly to the UpdateHeadPicView default implementation and adds no behaviour of
     * its own.
     */
    public override fun onbindWxResult(result: BaseData) {
        super<UpdateHeadPicView>.onbindWxResult(result)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        // Updates the phone label whenever a BindMobile event arrives. It reads the global
        // baseInfo with !!, so baseInfo must be set by the time the event is delivered.
        val bus: Subscription =Bus.observe<BindMobile>().subscribe(object : Action1<BindMobile> {
            override fun call(mobile: BindMobile?) {
                mTvMobile.text = GlobalBaseInfo.baseInfo!!.mobile
            }

        })
        // Ties the subscription to this activity so that Bus.unregister in onDestroy releases it.
        bus.registerInBus(this)

        // Every tappable row uses this activity as its listener, so all taps go through the single
        // onClick switch.
        mNick.onClick(this)

        mCertification.onClick(this)

        mTvLoginOut.onClick(this)

        mChoseHeadPic.onClick(this)

        rlWeChat.onClick(this)

        mUser.onClick(this)

        mPrivacy.onClick(this)

        mAbout.onClick(this)

        mTvMobile.onClick(this)

        mTvVersion.text = "v" + getLocalVersion(this)

        mMyInfo = JMessageClient.getMyInfo()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the screen, so edits made on the nickname or phone screens show
        // up here. The WeChat label is only ever set to the bound text and is never reset by this
        // code.
        GlobalBaseInfo.baseInfo?.let {
            mIvHead.loadImage(it.avatar)
            mTvNick.text = it.nickname
            mTvMobile.text = it.mobile
            if(it.is_wechat_bind==1) mTvWx.text = "已绑定"
        }

    }

    /**
     * The presenter gets its view only after injection, so no presenter call may come before this
     * method.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onClick(v: View) {
        when(v.id){

            R.id.mAbout -> startActivity<H5Activity>("title" to "关于我们","data" to "https://h5.app.example/share/h5//aboutUs.html")

            R.id.mNick -> startActivity<ChangeNickNameActivity>()

            R.id.rlWeChat -> {
                bindWx()
            }

            R.id.mTvLoginOut -> {
                // Logout starts only after the user confirms. The server reply then arrives in
                // onLoginOutResult.
                alert ("你确定要退出登录吗？"){
                    positiveButton(android.R.string.yes) { mPresenter.loginOut()}
                    negativeButton(android.R.string.no) { }
                }.show()
            }

            R.id.mPrivacy -> startActivity<H5Activity>("title" to "隐私协议","data" to "https://h5.app.example/privacy-items.html")

            R.id.mUser -> startActivity<H5Activity>("title" to "用户协议","data" to "https://h5.app.example/reg-agree.html")

            R.id.mTvMobile ->{
                startActivity<BindMobileActivity>()
            }

            // Starts the photo flow of the base class, which reports the chosen image through
            // takeSuccess.
            R.id.mChoseHeadPic -> checkPermission()

            R.id.mCertification -> startActivity<CertificationActivity>()

        }
    }

    override fun takeSuccess(result: PhotoResult?) {
        result?.let {
            // Keeps the cropped path for the upload that starts once the token comes back.
            tempFilePath = it.image.cutPath
            mPresenter.getQiNiuToken()
        }
    }

    override fun onTokenResult(result: QiNiuToken) {
        path = result.path

        // Uploads a list with one entry, so the first returned key is the whole result. For
        // example, a key abc.jpg becomes the media host URL ending in /abc.jpg, and that URL is
        // sent to updateHeadPic.
        QiNiuUtils.putImages(result.upToken,listOf(BusinessSettleEntity(tempFilePath)), object : QiNiuUtils.QiNiuCallback{
            override fun onSuccess(picUrls: List<String>) {
                mPresenter.updateHeadPic("http://media.app.example/${picUrls[0]}")
            }

            override fun onError(msg: String) {
                // On a failed upload this closes the loading indicator and shows the error text,
                // and no server update follows.
                hideLoading()
                Toast.makeText(this@SettingActivity,"图片上传失败$msg", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onUpdateResult(result: String) {
        mIvHead.loadImage(result)
        // Sends the same local file to the IM service so that chat shows the new avatar. The IM
        // result is ignored.
        if(mMyInfo!=null)
            JMessageClient.updateUserAvatar(File(tempFilePath),object : BasicCallback(){
                override fun gotResult(responseCode: Int, responseDesc: String?) {

                }
            })
    }

    override fun onBindOtherAccount(result: BaseData) {
        // After an account is bound, this fetches the user again so that the bind flag and other
        // fields are current.
        mPresenter.getUserInfo()
    }

    override fun onUserInfoResult(result: UserData) {
        // Replaces the global copy and broadcasts LoginSuccessData so other screens refresh, then
        // redraws this screen.
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))
        mIvHead.loadImage(result.avatar)
        mTvNick.text = result.nickname
        mTvMobile.text = result.mobile
        if(result.is_wechat_bind==1) mTvWx.text = "已绑定"
    }

    private fun bindWx(){
        JShareInterface.getUserInfo(Wechat.Name, object : AuthListener {
            override fun onComplete(platform: Platform?, action: Int, data: BaseResponseInfo) {
                // Only a successful user-info action goes on to binding. Any other completed
                // action is ignored.
                if(action==Platform.ACTION_USER_INFO){
                    // Posts the openid to the UI thread before calling the presenter, because the
                    // callback thread is not guaranteed.
                    if(data is ShareUserInfo) runOnUiThread{
                        mPresenter.bindWxAccount((data as ShareUserInfo).openid)
                    }
                }
            }

            override fun onError(platform: Platform?, action: Int, errorCode: Int, error: Throwable?) {
                // Uses a generic failure text unless the failed action was the user-info request.
                var msg = "操作失败"
                if(action==Platform.ACTION_USER_INFO){
                    msg = "获取个人信息失败"
                }
                runOnUiThread {
                    Toast.makeText(this@SettingActivity,msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancel(platform: Platform?, action: Int) {
                var msg = "操作失败"
                if(action==Platform.ACTION_USER_INFO){
                    msg = "取消获取个人信息"
                }
                runOnUiThread {
                    Toast.makeText(this@SettingActivity,msg, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    override fun onLoginOutResult(result: String) {
        // Clears the saved login, the global profile and the IM session, then broadcasts
        // LogOutRefresh and closes the screen.
        LoginUtils.saveLoginStatus(false,"")
        GlobalBaseInfo.baseInfo = null
        JMessageClient.logout()
        Bus.send(LogOutRefresh())
        finish()
    }

    /**
     * 获取当前本地apk的版本
     *
     * @param ctx
     */
    fun getLocalVersion(ctx: Context): String {
        // Falls back to "1.0" when the package lookup throws NameNotFoundException.
        var versionName="1.0"
        try {
            val packageInfo = ctx.applicationContext
                .packageManager
                .getPackageInfo(ctx.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes everything registered with registerInBus(this) in onCreate.
        Bus.unregister(this)
    }
}
