package com.fendavex.yabai

import cn.jpush.android.api.JPushInterface
import cn.jpush.im.android.api.JMessageClient
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.soloader.SoLoader
import com.prinoza.baselibrary.common.BaseApplication
import com.fendavex.yabai.common.getPhoneBrandCode
import com.xiaomi.mipush.sdk.MiPushClient

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // SimpleDraweeView needs Fresco before any layout with one is inflated. Where the app has
        // no native library folder (a JVM host), Fresco's loader is told to load nothing and its
        // pipeline keeps images in Java memory instead of native code.
        val noNativeLibs = applicationInfo.nativeLibraryDir == null
        if (noNativeLibs) SoLoader.setInTestMode()
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(noNativeLibs).build())
        // The push services hand the registration id to JiGuangMessageReceiver, and on Xiaomi phones
        // (brand code 1, as sent at login) to XiaoMiMessageReceiver.
        JPushInterface.init(this)
        if (getPhoneBrandCode() == 1) MiPushClient.registerPush(this, getString(R.string.mipush_app_id), getString(R.string.mipush_app_key))
        JMessageClient.init(this)
    }

    companion object {
        /** The push registration id, written by the push receivers. */
        @JvmField
        var registrationId: String = ""
    }
}
