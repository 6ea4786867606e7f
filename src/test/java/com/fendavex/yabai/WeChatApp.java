package com.fendavex.yabai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app on the phone, the host's part (a payment service is not rebuilt): installed where
 * the real WeChat SDK looks for it, it takes each pay request that the SDK sends and answers as
 * WeChat does when the user leaves without paying, with a PayResp (errCode -2) sent to the app's
 * wxapi.WXPayEntryActivity.
 */
public final class WeChatApp {
    static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {}

    /** Installs the app: the signature that the SDK checks (its own constant) and the pay screen that it starts. */
    public static void install() throws Exception {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo app = new PackageInfo();
        app.packageName = PACKAGE;
        app.signatures = new Signature[]{new Signature((String) signature.get(null))};
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = PACKAGE;
        app.applicationInfo.metaData = new Bundle();
        app.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PACKAGE + ".PayScreen");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Whether the app started a screen of WeChat. */
    public static boolean asked(Intent started) {
        return started.getComponent() != null && PACKAGE.equals(started.getComponent().getPackageName());
    }

    /** WeChat's answer to the pay request: the user left without paying. The intent that it starts in the app. */
    public static Intent answer(Intent request) {
        Application app = RuntimeEnvironment.getApplication();
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "pay " + ConstantsAPI.COMMAND_PAY_BY_WX;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
