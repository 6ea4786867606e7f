package com.fendavex.yabai.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Small helpers of the share, campaign and brushing screens: view snapshots, countdown text,
 * animated pictures, text length and campaign HTML.
 */
class MyUtils private constructor() {

    /** Told where a saved snapshot went. */
    interface ViewFileListener {
        fun onCallBack(path: String)
    }

    /** The view as drawn now, on white; null while it has no size (not laid out yet). */
    fun viewShot(activity: Activity, view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Saves the snapshot as a JPEG in the public Pictures folder and tells the listener its path;
     * when there is nothing to save or the file can't be written it says so instead.
     */
    fun viewShot(activity: Activity, view: View, listener: ViewFileListener) {
        val bitmap = viewShot(activity, view)
        if (bitmap == null) {
            Toast.makeText(activity, "图片生成失败", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            val file = File(dir, "yabai_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            listener.onCallBack(file.absolutePath)
        } catch (e: Exception) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
        }
    }

    /** Seconds left as eight digits, two each for days, hours, minutes, seconds: 90061 gives "01010101". */
    fun parseTimeSeconds(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        val days = (s / 86400).coerceAtMost(99)
        return String.format(Locale.US, "%02d%02d%02d%02d", days, s % 86400 / 3600, s % 3600 / 60, s % 60)
    }

    /** Shows the picture resource, animated when it is a GIF. */
    fun loadGifPicInApp(imageView: ImageView, res: Int) {
        Glide.with(imageView).load(res).into(imageView)
    }

    /** Length of the text where a Chinese (or other non-ASCII) character counts two and others one. */
    fun stringlength(text: String): Int = text.fold(0) { n, c -> n + if (c.code < 128) 1 else 2 }

    /**
     * Campaign HTML as the server sends it, with its entities (&lt;p&gt;…) turned back into markup and
     * pictures fitted to the screen width, ready for WebView.loadDataWithBaseURL.
     */
    fun toString(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        val markup = html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&")
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<style>img{max-width:100%;height:auto}body{margin:0;word-wrap:break-word}</style></head>" +
            "<body>$markup</body></html>"
    }

    companion object {
        @JvmField
        val myUtils = MyUtils()

        @JvmStatic
        fun getMyUtils(): MyUtils = myUtils
    }
}
