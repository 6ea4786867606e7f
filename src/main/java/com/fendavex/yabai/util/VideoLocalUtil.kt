package com.fendavex.yabai.util

import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.content.Context
import com.bumptech.glide.Glide
import com.fendavex.yabai.data.entity.VideoChooseBean
import com.prinoza.baselibrary.common.BaseApplication
import java.io.File

/**
 * The videos on the device, from the media store.
 */
class VideoLocalUtil {

    /**
     * Looks the videos up off the main thread, oldest first, and hands them to callback on the
     * main thread (an empty list when there are none or the store can't be read).
     */
    fun getLocalVideoList(callback: (List<VideoChooseBean>?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val list = query()
            main.post { callback(list) }
        }.start()
    }

    private fun query(): List<VideoChooseBean> {
        val list = mutableListOf<VideoChooseBean>()
        val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION)
        try {
            BaseApplication.context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(0) ?: continue
                    if (!File(path).exists()) continue
                    list.add(VideoChooseBean(path, StringUtil.getDurationText(cursor.getLong(1))))
                }
            }
        } catch (e: Exception) {
            // No permission or no media store: no videos.
        }
        return list
    }

    companion object {
        /** The video's first frame as its cover. */
        @JvmStatic
        fun displayVideoThumb(context: Context, path: String, imageView: ImageView) {
            Glide.with(context).load(File(path)).into(imageView)
        }
    }
}
