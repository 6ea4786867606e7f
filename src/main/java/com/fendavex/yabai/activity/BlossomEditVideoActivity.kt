/*
 * Lets the user preview a recorded video, mute its original audio and save it, then opens
 * BlossomCutVideoActivity with the saved file. The source path comes from the "videoPath" extra
 * and feeds a PLShortVideoEditor bound to the GLSurfaceView. That editor handles both playback and
 * saving. mShortVideoEditorStatus tracks Idle, Playing or Paused, so taps and lifecycle calls can
 * choose between starting, resuming, pausing and stopping. Save results come back through the
 * PLVideoSaveListener methods at the end, which drive the progress dialog.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.content.DialogInterface
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.gyf.immersionbar.ImmersionBar
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.VideoUploadData
import com.fendavex.yabai.util.XidebaoConfig
import com.fendavex.yabai.widgets.CustomProgressDialog
import com.fendavex.yabai.widgets.DrawableTextView

import org.jetbrains.anko.startActivity

class BlossomEditVideoActivity:Activity(), PLVideoSaveListener {
    protected fun fullStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .fitsSystemWindows(false).init()
    }

    private var mShortVideoEditor: PLShortVideoEditor? = null
    private var mSpeedTextView: TextView? = null
    /**
     * Decides what startPlayback does: Idle starts a fresh playback, Paused resumes, and Playing
     * only hides the play button again.
     */
    private var mShortVideoEditorStatus: PLShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    /**
     * Flipped on each mute tap and passed to muteOriginAudio, so the editor and the icon stay in
     * step.
     */
    private var mIsMuted = false
    private var mMp4path: String? = null
    private var mProcessingDialog: CustomProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_edit_video)
        // May be null when the extra is absent; it is handed to setSourceFilepath as is.
        mMp4path = intent.getStringExtra("videoPath")
        fullStatusBar()
        initView()
        // The editor must exist before onResume calls startPlayback, which returns early while it
        // is null.
        initShortVideoEditor()
        initListener()
    }

    private fun initListener() {
        findViewById<DrawableTextView>(R.id.btn_mute).setOnClickListener {
            onClickMute()
        }

        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            onSaveEdit()
        }

        // A tap on the video toggles playback: Playing pauses, while Idle or Paused starts or
        // resumes.
        findViewById<GLSurfaceView>(R.id.video_view).setOnClickListener {
            if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            finish()
        }

        // Any VideoUploadData event on the bus closes this screen; registerInBus ties the
        // subscription to this activity so Bus.unregister in onDestroy drops it.
        Bus.bus.ofType(VideoUploadData::class.java).subscribe {
            finish()
        }.registerInBus(this)


    }

    fun onClickMute() {
        mIsMuted = !mIsMuted
        mShortVideoEditor!!.muteOriginAudio(mIsMuted)
        // The icon is chosen from the new mIsMuted value, so it shows the state just applied.
        findViewById<DrawableTextView>(R.id.btn_mute).setTopDrawable(getDrawable(if (mIsMuted)R.mipmap.icon_video_mute else R.mipmap.icon_video_unmute))
    }

    private fun initView() {
        // Init the progress dialog when saving editing video
        mProcessingDialog = CustomProgressDialog(this)
        // Cancelling the dialog cancels the save in progress. The editor is read only when the
        // cancel happens, so creating it after this method is fine.
        mProcessingDialog!!.setOnCancelListener(DialogInterface.OnCancelListener { mShortVideoEditor!!.cancelSave() })
    }

    private fun initShortVideoEditor() {
        val videoEditSetting = PLVideoEditSetting()
        videoEditSetting.setSourceFilepath(mMp4path)
        // Every save targets the same configured destination path.
        videoEditSetting.setDestFilepath(XidebaoConfig.EDITED_FILE_PATH)
        mShortVideoEditor = PLShortVideoEditor((findViewById(R.id.video_view) as GLSurfaceView))
        mShortVideoEditor!!.setVideoEditSetting(videoEditSetting)
        mShortVideoEditor!!.setVideoSaveListener(this)
    }

    /**
     * Shows the dialog first, then starts the save. The filter returns texId unchanged, so frames
     * are written without extra processing, and the outcome arrives through the listener methods
     * below.
     */
    fun onSaveEdit() {
        mProcessingDialog!!.show()
        mShortVideoEditor!!.save(object : PLVideoFilterListener {
            override fun onSurfaceCreated() {

            }

            override fun onSurfaceChanged(width: Int, height: Int) {

            }

            override fun onSurfaceDestroy() {

            }

            override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {
                return texId
            }
        })
    }


    private inner class FilterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mIcon: ImageView
        var mName: TextView

        init {
            mIcon = itemView.findViewById(R.id.icon) as ImageView
            mName = itemView.findViewById(R.id.name) as TextView
        }
    }

    private enum class PLShortVideoEditorStatus {
        Idle, Playing, Paused
    }

    private fun startPlayback() {
        if (mShortVideoEditor == null) {
            return
        }

        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor!!.startPlayback(object : PLVideoFilterListener {
                override fun onSurfaceCreated() {

                }

                override fun onSurfaceChanged(width: Int, height: Int) {

                }

                override fun onSurfaceDestroy() {

                }

                override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {
                    mShortVideoEditor!!.getCurrentPosition()
                    return texId
                }
            })

            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor!!.resumePlayback()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing

        }
        // The play button is hidden whenever playback is running or has just been resumed.
        findViewById<ImageView>(R.id.btn_play).visibility = View.GONE
    }

    private fun stopPlayback() {
        if (mShortVideoEditor == null) {
            return
        }

        mShortVideoEditor!!.stopPlayback()
        // Resetting to Idle makes the next startPlayback begin a new playback instead of resuming.
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
        findViewById<ImageView>(R.id.btn_play).visibility = View.GONE
    }

    private fun pausePlayback() {
        if (mShortVideoEditor == null) {
            return
        }

        mShortVideoEditor!!.pausePlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused
        // The play button reappears only while paused, hinting that a tap will resume.
        findViewById<ImageView>(R.id.btn_play).visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops playback fully rather than pausing it, so onResume starts again
        // from Idle.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        startPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onSaveVideoCanceled() {
        mProcessingDialog!!.dismiss()
    }

    override fun onProgressUpdate(percentage: Float) {
        // The percentage is a fraction, for example 0.425 becomes 42, and the dialog is updated on
        // the UI thread.
        runOnUiThread { mProcessingDialog!!.setProgress((100 * percentage).toInt()) }
    }

    override fun onSaveVideoSuccess(filePath: String?) {
        mProcessingDialog!!.dismiss()
        // Sends the saved path under the same "videoPath" key that this activity reads.
        startActivity<BlossomCutVideoActivity>("videoPath" to filePath)
    }

    override fun onSaveVideoFailed(errorCode: Int) {
        runOnUiThread {
            mProcessingDialog!!.dismiss()
            // Runs on the UI thread so the dialog and toast can be touched from the save callback.
            Toast.makeText(this@BlossomEditVideoActivity, "视频保存失败", Toast.LENGTH_SHORT).show()
        }
    }
}
