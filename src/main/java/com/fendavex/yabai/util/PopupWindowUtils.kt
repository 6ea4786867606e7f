/*
 * Builds a full-screen share sheet over a caller-supplied layout and wires its buttons to JShare
 * posts to WeChat Moments, WeChat, QQ and QZone, to copying the link, and in two variants to
 * saving a capture of the shown content. A single shared instance keeps the current title,
 * description, image URL and link in mutable fields. showPopupWindow and showPopupWindowGroup
 * store their arguments there, and their handlers read those fields only when tapped, so
 * updatePopupWindow can change what an open sheet will share. Each show call replaces the one
 * popupWindow, and handlers close it through dismissPopupWindow. The invite variant captures fixed
 * local text and a logo bitmap, so it ignores the shared fields.
 */
package com.fendavex.yabai.util

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.qqmodel.QQ
import cn.jiguang.share.qqmodel.QZone
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import com.prinoza.baselibrary.common.BaseApplication
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

/**
 * Has no constructor arguments. updatePopupWindow only affects an open sheet when it is called on
 * the same object that showed it, and instance provides that object.
 */
class PopupWindowUtils {
    /**
     * This field and the next three are share content read at tap time by the handlers of
     * showPopupWindow and showPopupWindowGroup. Each stays null until one of those methods or
     * updatePopupWindow sets it.
     */
    var popupTitle: String? =null
    var popupDesc: String? =null
    var popupImgurl: String? =null
    var popupUrl: String? = null
    /**
     * Only the three show methods set this. Calling dismissPopupWindow before any of them throws,
     * because the uninitialised lateinit property is read.
     */
    private lateinit var popupWindow: PopupWindow
    companion object {
        /**
         * Created on first access and then reused, so all callers share one set of popup* fields
         * and one current popupWindow.
         */
        val instance by lazy { PopupWindowUtils() }
    }

    /**
     *@param title 分享标题
     *@param desc 分享描述
     *@param imgurl 分享图url,如果view截图不为null则以截图分享，否则分享图url
     *@param url 分享链接
     */
    fun updatePopupWindow(title: String,desc: String,imgurl: String,url: String) {
        //弹出分享设置
        this.popupTitle = title
        // Changes only the stored fields, not any view. An already open sheet picks up the new
        // values on the next tap, because its handlers read the fields at that moment.
        this.popupDesc = desc
        this.popupImgurl = imgurl
        this.popupUrl = url
    }
    /**
     *@param view 显示分享内容的view
     *@param title 分享标题
     *@param desc 分享描述
     *@param imgurl 分享图url,如果view截图不为null则以截图分享，否则分享图url
     *@param url 分享链接
     */
    fun showPopupWindow(
        view: View,
        activity: Activity,
        title: String,
        desc: String,
        imgurl: String,
        url: String,
        umShareListener: PlatActionListener,
        isDelete: Boolean= false
    ) {
        // These are stored before the handlers are built, so a tap shares these values unless
        // updatePopupWindow runs in between.
        this.popupTitle = title
        this.popupDesc = desc
        this.popupImgurl = imgurl
        this.popupUrl = url

        // The window is full-screen and focusable. The same view is both its content and the
        // anchor passed to showAtLocation at the end, and a fresh window replaces any earlier one
        // held in the field.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true)
        var clView = view.findViewById(R.id.clView) as ConstraintLayout
        // Tapping clView closes the sheet without sharing anything.
        clView.setOnClickListener { this.dismissPopupWindow() }
        var tvClose = view.findViewById(R.id.tvClose) as TextView
        // With isDelete, the first button gets new text and the delete icon in the top drawable
        // slot, and its tap no longer shares.
        if (isDelete){
            tvClose.text = "删除"
            val drawable  = activity.resources.getDrawable(R.mipmap.icon_share_delete)
            tvClose.setCompoundDrawablesWithIntrinsicBounds(null,drawable, null, null)
        }
        tvClose.setOnClickListener {
            if (isDelete){
                // The delete case reaches the caller's listener as onCancel with a null platform
                // and -1, so the caller tells it apart from a real cancel by that pair of
                // arguments.
                umShareListener.onCancel(null,-1)
            }else{
                val params = ShareParams()
                params.url = popupUrl
                params.title = popupTitle
                params.text = popupDesc
                //注意shareType设置，因为传递的是url无法决定是哪个的
                params.shareType = 3
                //生成当前view的bitmap放大图像，如果为null则以弹框分享设置的传图url为主
                val bitmap: Bitmap? = MyUtils.myUtils.viewShot(activity, view.findViewById(R.id.llView))
                // Traced image choice: a non-null capture of llView is sent as imageData. With no
                // capture, a non-empty popupImgurl is sent as imageUrl instead.
                if (bitmap ==null){
                    if (popupImgurl!!.isNotEmpty())
                        params.imageUrl = popupImgurl
                    else{
                        params.imageData = bitmap
                    }
                }else{
                    params.imageData = bitmap
                }
                // Posts to WeChat Moments, the same target as tvFriend, but with the capture-first
                // image rule.
                JShareInterface.share(WechatMoments.Name, params, umShareListener)
            }
            this.dismissPopupWindow()
        }
        var tvFriend = view.findViewById(R.id.tvFriend) as TextView
        // Unlike tvClose, this button and the share buttons after it send popupImgurl as given and
        // never capture the view.
        tvFriend.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl//分享链接 注意shareType设置
            params.title = popupTitle//分享标题
            params.text = popupDesc//描述跟新
            params.shareType = 3
            params.imageUrl =popupImgurl//分享图
            JShareInterface.share(WechatMoments.Name, params, umShareListener)
            this.dismissPopupWindow()
        }
        var tvWeChat = view.findViewById(R.id.tvWeChat) as TextView
        tvWeChat.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl//分享链接 注意shareType设置
            params.title = popupTitle//分享标题
            params.text = popupDesc//描述跟新
            params.shareType = 3
            params.imageUrl =popupImgurl//分享图
            JShareInterface.share(Wechat.Name, params, umShareListener)
            this.dismissPopupWindow()
        }
        var tvQQ = view.findViewById(R.id.tvQQ) as TextView
        tvQQ.setOnClickListener {
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            // QQ sharing here needs both storage permissions. Without them, this tap shows the
            // permission request and shares nothing.
            if (EasyPermissions.hasPermissions(
                    activity, *perms)) {
                val params = ShareParams()
                params.url = popupUrl//分享链接 注意shareType设置
                params.title = popupTitle//分享标题
                params.text = popupDesc//描述跟新
                params.shareType = 3
                params.imageUrl = popupImgurl//分享图
                JShareInterface.share(QQ.Name, params, umShareListener)
            } else {
                // 没有权限则申请
                EasyPermissions.requestPermissions(
                    activity,
                    "你好,QQ分享需要获取读写内存权限。你能允许吗?",
                    0,
                    *perms)
            }
            // This runs in both branches, so the sheet closes even while the permission request is
            // up, and the user must reopen it to share.
            this.dismissPopupWindow()
        }
        var tvZone = view.findViewById(R.id.tvZone) as TextView
        tvZone.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl//分享链接 注意shareType设置
            params.title = popupTitle//分享标题
            params.text = popupDesc
            params.shareType = 3
            params.imageUrl = popupImgurl//分享图
            JShareInterface.share(QZone.Name, params, umShareListener)
            this.dismissPopupWindow()
        }
        var tvUrl = view.findViewById(R.id.tvUrl) as TextView
        tvUrl.setOnClickListener {
            val cm =
                BaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies only popupUrl. The clipboard service comes from the application context,
            // while the toast is shown through the activity.
            val mClipData = ClipData.newPlainText("Label", popupUrl)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            Toast.makeText(activity, "已复制到粘贴板", Toast.LENGTH_SHORT).show()

            this.dismissPopupWindow()
        }
        var tvPic = view.findViewById(R.id.tvPic) as TextView
        tvPic.onClick {
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            // Unlike the QQ button, the sheet stays open when permission is missing, so the user
            // can tap again after granting it.
            if (EasyPermissions.hasPermissions(
                    activity, *perms)) {
                // The listener form of viewShot hands onCallBack a file path for the llView
                // capture, and the toast and scan use that path.
                MyUtils.myUtils.viewShot(activity, view.findViewById(R.id.llView),object : MyUtils.ViewFileListener{
                    override fun onCallBack(path: String) {
                        Toast.makeText(activity,"成功保存到相册",Toast.LENGTH_SHORT).show()
                        // Asks the media scanner to index the file at that path so it shows up in
                        // the gallery.
                        activity.sendBroadcast(Intent(ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))));
                    }
                })
                // Closing happens here, not inside onCallBack, so it does not depend on the
                // callback being called.
                this.dismissPopupWindow()
            } else {
                // 没有权限则申请
                EasyPermissions.requestPermissions(
                    activity, "你好,图文分享需要获取读写内存权限。你能允许吗?", 0, *perms
                )
            }
        }

        // Shows at the bottom with zero offsets. Because the size is MATCH_PARENT, the sheet
        // covers the whole window.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     *@param view 显示分享内容的view
     */
    fun showPopupWindowGroup(
        view: View,
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        groupImg: Bitmap?,
        mGroupId: Long
    ) {
        // Stored first because every share reads the popup* fields. popupImgurl is cleared so
        // groupImg is what gets shared; mGroupId is not read.
        this.popupTitle = title
        this.popupDesc = desc
        this.popupUrl = url
        this.popupImgurl = null
        // Group variant: it uses the same layout ids as showPopupWindow, but every share passes a
        // null listener, so no share result reaches the caller.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true)
        var clView = view.findViewById(R.id.clView) as ConstraintLayout
        clView.setOnClickListener { this.dismissPopupWindow() }
        var tvClose = view.findViewById(R.id.tvClose) as TextView
        tvClose.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl
            params.title = popupTitle
            params.text = popupDesc
            //注意shareType设置，因为传递的是url无法决定是哪个的
            params.shareType = 3
            //生成当前view的bitmap放大图像，如果为null则以弹框分享设置的传图url为主
            val bitmap: Bitmap? = MyUtils.myUtils.viewShot(activity, view.findViewById(R.id.llView))
            // Uses the same capture-first rule as showPopupWindow, with groupImg as the last
            // fallback. popupImgurl was just set to null, so a failed capture falls straight to
            // groupImg unless updatePopupWindow has set a URL since.
            if (bitmap ==null){
                if (!popupImgurl.isNullOrEmpty())
                    params.imageUrl = popupImgurl
                else{
                    params.imageData = groupImg
                }
            }else{
                params.imageData = bitmap
            }
            JShareInterface.share(WechatMoments.Name, params, null)
            this.dismissPopupWindow()
        }
        var tvFriend = view.findViewById(R.id.tvFriend) as TextView
        tvFriend.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl//分享链接 注意shareType设置
            params.title = popupTitle//分享标题
            params.text = popupDesc//描述跟新
            params.shareType = 3
            params.imageUrl =popupImgurl//分享图
            // Sets both image fields. imageUrl is null unless updatePopupWindow replaced it, so
            // groupImg normally carries the picture.
            params.imageData = groupImg
            JShareInterface.share(WechatMoments.Name, params, null)
            this.dismissPopupWindow()
        }
        var tvWeChat = view.findViewById(R.id.tvWeChat) as TextView
        tvWeChat.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl//分享链接 注意shareType设置
            params.title = popupTitle//分享标题
            params.text = popupDesc//描述跟新
            params.shareType = 3
            params.imageUrl =popupImgurl//分享图
            params.imageData = groupImg
            JShareInterface.share(Wechat.Name, params, null)
            this.dismissPopupWindow()
        }
        var tvQQ = view.findViewById(R.id.tvQQ) as TextView
        tvQQ.setOnClickListener {
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(
                    activity, *perms)) {
                val params = ShareParams()
                params.url = popupUrl//分享链接 注意shareType设置
                params.title = popupTitle//分享标题
                params.text = popupDesc//描述跟新
                params.shareType = 3
                params.imageUrl = popupImgurl//分享图
                params.imageData = groupImg
                JShareInterface.share(QQ.Name, params, null)
            } else {
                // 没有权限则申请
                EasyPermissions.requestPermissions(
                    activity,
                    "你好,QQ分享需要获取读写内存权限。你能允许吗?",
                    0,
                    *perms)
            }
            // As in showPopupWindow, the sheet closes whether or not permission was granted.
            this.dismissPopupWindow()
        }
        var tvZone = view.findViewById(R.id.tvZone) as TextView
        tvZone.setOnClickListener {
            val params = ShareParams()
            params.url = popupUrl//分享链接 注意shareType设置
            params.title = popupTitle//分享标题
            params.text = popupDesc//描述跟新
            params.shareType = 3
            params.imageUrl = popupImgurl//分享图
            params.imageData = groupImg
            JShareInterface.share(QZone.Name, params, null)
            this.dismissPopupWindow()
        }
        var tvUrl = view.findViewById(R.id.tvUrl) as TextView
        tvUrl.setOnClickListener {
            val cm =
                BaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", popupUrl)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            Toast.makeText(activity, "已复制到粘贴板", Toast.LENGTH_SHORT).show()

            this.dismissPopupWindow()
        }
        var tvPic = view.findViewById(R.id.tvPic) as TextView
        tvPic.onClick {
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(
                    activity, *perms)) {
                MyUtils.myUtils.viewShot(activity, view.findViewById(R.id.llView),object : MyUtils.ViewFileListener{
                    override fun onCallBack(path: String) {
                        Toast.makeText(activity,"成功保存到相册",Toast.LENGTH_SHORT).show()
                        activity.sendBroadcast(Intent(ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))));
                    }
                })

                // The sheet stays open when permission is missing, matching tvPic in
                // showPopupWindow.
                this.dismissPopupWindow()
            } else {
                // 没有权限则申请
                EasyPermissions.requestPermissions(
                    activity, "你好,图文分享需要获取读写内存权限。你能允许吗?", 0, *perms
                )
            }
        }
        // Same bottom placement as showPopupWindow, using the new window just created for this
        // call.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     *@param view 显示分享内容的view
     *@param url 分享链接
     */
    fun showPopupWindowInvite(
        view: View,
        view1: View,
        activity: Activity,
        url: String
    ) {
        // Title and description are fixed literals held in locals, so updatePopupWindow and the
        // popup* fields have no effect on this sheet.
        var title = "请客牙"
        var desc = "邀请好友"

        // This method sets no handlers on clView, tvClose or tvPic. Any they have come from
        // earlier setup of the same view.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true)
        // Decoded once per show and reused by all four share buttons. If decoding returns null,
        // that null is passed on as imageData.
        var bit: Bitmap? = BitmapFactory.decodeResource(activity.resources, R.mipmap.icon_logo, null)
        var tvFriend = view.findViewById(R.id.tvFriend) as TextView
        tvFriend.setOnClickListener {
            val params = ShareParams()
            params.url = url//分享链接 注意shareType设置
            params.title = title//分享标题
            params.text = desc//描述跟新
            params.shareType = 3
            params.imageData = bit
            JShareInterface.share(WechatMoments.Name, params, null)
            this.dismissPopupWindow()
        }
        var tvWeChat = view.findViewById(R.id.tvWeChat) as TextView
        tvWeChat.setOnClickListener {
            val params = ShareParams()
            params.url = url//分享链接 注意shareType设置
            params.title = title//分享标题
            params.text = desc//描述跟新
            params.shareType = 3
            params.imageData = bit
            JShareInterface.share(Wechat.Name, params, null)
            this.dismissPopupWindow()
        }
        // The same permission gate as the other QQ buttons, and the sheet again closes in both
        // branches.
        var tvQQ = view.findViewById(R.id.tvQQ) as TextView
        tvQQ.setOnClickListener {
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(
                    activity, *perms)) {
                val params = ShareParams()
                params.url = url//分享链接 注意shareType设置
                params.title = title//分享标题
                params.text = desc//描述跟新
                params.shareType = 3
                params.imageData = bit
                JShareInterface.share(QQ.Name, params, null)
            } else {
                // 没有权限则申请
                EasyPermissions.requestPermissions(
                    activity,
                    "你好,QQ分享需要获取读写内存权限。你能允许吗?",
                    0,
                    *perms)
            }
            this.dismissPopupWindow()
        }
        var tvZone = view.findViewById(R.id.tvZone) as TextView
        tvZone.setOnClickListener {
            val params = ShareParams()
            params.url = url//分享链接 注意shareType设置
            params.title = title//分享标题
            params.text = desc//描述跟新
            params.shareType = 3
            params.imageData = bit
            JShareInterface.share(QZone.Name, params, null)
            this.dismissPopupWindow()
        }
        var tvUrl = view.findViewById(R.id.tvUrl) as TextView
        tvUrl.setOnClickListener {
            val cm =
                BaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the url argument, not popupUrl.
            val mClipData = ClipData.newPlainText("Label", url)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            Toast.makeText(activity, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
            this.dismissPopupWindow()
        }

        // Shown at the bottom over the whole window, like the other two variants.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    private fun dismissPopupWindow() {
        // The isShowing guard makes a second dismiss a no-op, for example after a handler has
        // already closed the sheet.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
