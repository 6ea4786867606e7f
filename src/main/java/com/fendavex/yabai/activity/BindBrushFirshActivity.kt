/*
 * First step of the brush-binding flow. On creation it shows its layout, makes the status bar
 * transparent with dark icons, and asks for location and Wi-Fi permissions if any are missing. The
 * system's permission result is passed to EasyPermissions, which then calls the granted or denied
 * callback. A refusal closes the screen. The next-step button opens BindBrushSecondActivity.
 */
package com.fendavex.yabai.activity

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.fendavex.yabai.R
import org.jetbrains.anko.startActivity
import pub.devrel.easypermissions.EasyPermissions

class BindBrushFirshActivity : Activity(), EasyPermissions.PermissionCallbacks {

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Refusing any of the requested permissions ends the binding flow here.
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this hand-off, EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_brush_firsh)
        fullStatusBar()
        findViewById<RelativeLayout>(R.id.mLytNextStep).setOnClickListener {
            startActivity<BindBrushSecondActivity>()
        }

        checkPermission()
    }


    protected fun fullStatusBar() {
        // fitsSystemWindows(false) lets the layout draw under the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).fitsSystemWindows(false).init()
    }


    // Location and WiFi permissions are needed to bind the brush
    private fun checkPermission() {
        val permission_LOCATION_WIFI = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)
        if (!EasyPermissions.hasPermissions(this, *permission_LOCATION_WIFI)) {
            // The request code 3333 comes back in both callbacks, but neither callback checks it.
            EasyPermissions.requestPermissions(this, "你好,扫码需要获WiFi权限,来绑定牙刷。你能允许吗?", 3333, *permission_LOCATION_WIFI)
        }
    }

}
