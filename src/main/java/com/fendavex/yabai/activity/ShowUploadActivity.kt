/*
 * A screen for preparing a video upload: it reads a file path from the launching intent, shows a
 * thumbnail of that video, and lets the user attach a location and a description. The location
 * comes back from ShowChooseLocationActivity through onActivityResult under request code 1001 and
 * is kept in loaction. Tapping upload checks the path and the clip length, then posts a
 * VideoUploadData event on the Bus and closes. The upload itself is left to whatever receives that
 * event.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.eightbitlab.rxbus.Bus
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.VideoUploadData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.ShowUploadPresenter
import com.fendavex.yabai.presenter.view.ShowUploadView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import org.jetbrains.anko.startActivityForResult

class ShowUploadActivity : BaseMvpActivity<ShowUploadPresenter>(), ShowUploadView {
    var videoPath: String = ""

    var loaction: String = ""

    /**
     * The limit is in milliseconds: 65 * 1000 = 65,000 ms, so a 64-second clip passes and a
     * 66-second clip is rejected.
     */
    private val VIDEO_MAX_LENGTH = 65 * 1000

    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
            .blossomModule(BlossomModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_upload)
        // The path is taken from the "path" intent extra and is used by both the thumbnail and the
        // upload checks.
        videoPath = intent.getStringExtra("path")
        initView()
        initListener()
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.mTvUpload).setOnClickListener {
            // With no path, the screen shows a toast and closes without sending anything.
            if (videoPath.isNullOrEmpty()) {
                var toast = Toast.makeText(this, "请先选择上传的视频", Toast.LENGTH_SHORT)
                toast.show()
                finish()
                return@setOnClickListener
            }
            // The comparison is strict, so a clip of exactly 65,000 ms is still accepted.
            if (PLMediaFile(videoPath).durationMs > VIDEO_MAX_LENGTH) {
                var toast = Toast.makeText(this, "请上传时长小于1分钟的视频", Toast.LENGTH_SHORT)
                toast.show()
                finish()
                return@setOnClickListener
            }
            // loaction stays an empty string if no location was picked, and the description is
            // whatever the EditText holds at tap time.
            Bus.send(VideoUploadData(videoPath, loaction, findViewById<EditText>(R.id.mEtDesc).text.toString()))
            finish()
        }
        findViewById<RelativeLayout>(R.id.mLytChooseLoc).setOnClickListener {
            // Request code 1001 is the one matched in onActivityResult to read the chosen
            // location.
            startActivityForResult<ShowChooseLocationActivity>(1001)
        }
    }

    private fun initView() {
        // If the thumbnail cannot be decoded, the result is null and the cover keeps its layout
        // default.
        getVideoThumbnail(videoPath)?.let {
            findViewById<ImageView>(R.id.mIvCover).setImageBitmap(it)
        }
    }

    private fun getVideoThumbnail(videoPath: String): Bitmap? {
        val kind = MediaStore.Video.Thumbnails.MINI_KIND
        return ThumbnailUtils.createVideoThumbnail(videoPath, kind)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                // The picked location arrives in the "Loaction" extra and is shown in mTvLocation.
                loaction = data!!.getStringExtra("Loaction")
                findViewById<TextView>(R.id.mTvLocation).text = loaction
            }
        }
    }
}
