/*
 * Static Android helpers live in a companion object, so callers use them without an instance. The
 * window helper lets content draw under the system bars. The margin helpers then push a view down
 * by the status bar height, read from the system dimension. The other helpers measure views, size
 * a GridView to its items, open the dialer and read the app's version.
 */
package com.fendavex.yabai.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout

class AppHelper {

    companion object {
        /**
         * Below KitKat nothing changes. On Lollipop and later only the navigation bar gets the
         * translucent flag and the status bar is painted transparent. On KitKat both bars get the
         * translucent flag instead.
         */
        fun setFull(context: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window = context.window
                    val layoutParams = window.attributes
                    // The flags are read, OR-ed and written back, so flags already set on the
                    // window stay set.
                    layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    window.attributes = layoutParams
                    context.window.statusBarColor = Color.TRANSPARENT
                } else {
                    val window = context.window
                    val layoutParams = window.attributes
                    layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    window.attributes = layoutParams
                }
            }
        }

        /**
         * The copy starts from the plain ViewGroup params, so only width and height carry over.
         * The parent must be a LinearLayout, and any earlier margins become a single top margin
         * equal to the status bar height.
         */
        fun setTitleHighLin(context: Activity, view: View) {
            val params = LinearLayout.LayoutParams(view.layoutParams)
            params.setMargins(0, getTitleHigh(context), 0, 0)
            view.layoutParams = params
        }

        fun upMineInfo() {
        }

        /**
         * A zero measure spec means UNSPECIFIED. The view therefore reports the height its content
         * wants, not the height it is laid out at.
         */
        fun getViewHeight(view: View): Int {
            view.measure(0, 0)
            return view.measuredHeight
        }

        /**
         * Returns the requested height, which can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather
         * than pixels.
         */
        fun getViewHeightLayout(view: View): Int {
            return view.layoutParams.height
        }

        /**
         * Same as setTitleHighLin, but for a view whose parent is a RelativeLayout.
         */
        fun setTitleHighRel(context: Activity, view: View) {
            val params = RelativeLayout.LayoutParams(view.layoutParams)
            params.setMargins(0, getTitleHigh(context), 0, 0)
            view.layoutParams = params
        }

        fun getTitleHigh(context: Activity): Int {
            var statusBarHeight = 0
            // getIdentifier returns 0 when the dimension is absent, and the height then stays 0.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            }
            return statusBarHeight
        }

        /**
         * Each adapter position is inflated fresh and its height is added. One vertical spacing is
         * then added between each pair, so three 100 px items with 10 px spacing give 300 + 10 × 2
         * = 320 px. Without an adapter the view is left alone.
         */
        fun setListViewHeightBasedOnChildren(listView: GridView) {
            val listAdapter = listView.adapter ?: return
            var totalHeight = 0
            for (i in 0 until listAdapter.count) {

                val listItem = listAdapter.getView(i, null, listView)
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
            }
            val params = listView.layoutParams
            params.height = totalHeight + listView.verticalSpacing * (listAdapter.count - 1)
            listView.layoutParams = params
        }

        /**
         * ACTION_DIAL only opens the dialer with the number filled in; the user still starts the
         * call.
         */
        fun callPhone(context: Activity, phoneNum: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$phoneNum")
            intent.data = data
            context.startActivity(intent)
        }

        /**
         * Returns 0 if the package lookup fails.
         */
        fun getVersionCode(mContext: Context): Int {
            var versionCode = 0
            try {
                val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                versionCode = packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCode
        }

        /**
         * Returns an empty string if the package lookup fails.
         */
        fun getVerName(context: Context): String {
            var verName = ""
            try {
                verName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return verName
        }
    }

}
