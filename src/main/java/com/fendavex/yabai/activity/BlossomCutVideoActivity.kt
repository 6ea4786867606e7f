/*
 * Lets the user pick a time range of a local video and trim it to a new file. The video path comes
 * from the intent, and the preview loops inside the chosen range. A background task pulls
 * thumbnails from the media file; only when it finishes are the progress bar and range slider
 * built, and they then drive the range and seek the preview. The Next button trims the range to a
 * file and opens the upload screen. A VideoUploadData event on the bus closes this screen.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.gyf.immersionbar.ImmersionBar
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer
import com.qiniu.pili.droid.shortvideo.PLVideoFrame
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.VideoUploadData
import com.fendavex.yabai.util.StringUtil
import com.fendavex.yabai.util.XidebaoConfig
import com.fendavex.yabai.widgets.CustomProgressDialog
import com.fendavex.yabai.widgets.RangeSliderViewContainer
import com.fendavex.yabai.widgets.VideoProgressController

import kotlinx.android.synthetic.main.activity_blossom_cut_video.*

import org.jetbrains.anko.startActivity

class BlossomCutVideoActivity : Activity() {
    /**
     * Runs the 100 ms progress poller on the main thread; stopTrackPlayProgress clears every
     * callback on this handler, so nothing else should be posted to it.
     */
    private val mHandler = Handler()

    private var mProcessingDialog: CustomProgressDialog? = null
    private var mShortVideoTrimmer: PLShortVideoTrimmer? = null
    /**
     * The selected range in ms starts as 0 to the full duration (set in initView) and changes only
     * through onCutTimeChanged.
     */
    private var mSelectedBeginMs: Long = 0
    private var mSelectedEndMs: Long = 0

    private var mDurationMs: Long = 0
    private var mMp4path: String? = null
    /**
     * Thumbnails are appended on the UI thread as frames arrive; onDestroy recycles them and sets
     * the list to null, so frames that arrive late are dropped by the null check.
     */
    private var mBitmapList: MutableList<Bitmap>? = null
    private var mMediaFile: PLMediaFile? = null
    private var mVideoProgressController: VideoProgressController? = null
    private var mVideoFrameCount: Int = 0
    private var mFrameTask: AsyncTask<Void, PLVideoFrame, Void>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_cut_video)
        fullStatusBar()
        mMp4path = intent.getStringExtra("videoPath")
        mBitmapList = ArrayList()

        initView()
        initVideoFrameList()
        initListener()
    }

    /**
     * cancel(false) does not interrupt the worker. Release locks the same media file as each frame
     * fetch, so it never runs during a fetch, and the loop's next isCancelled check inside the
     * lock stops further fetches.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        mShortVideoTrimmer?.destroy()
        mFrameTask?.cancel(false)
        if (mMediaFile != null) {
            synchronized(mMediaFile!!) {
                mMediaFile!!.release()
            }
        }
        if (mBitmapList != null) {
            for (bitmap in mBitmapList!!) {
                bitmap?.recycle()
            }
            mBitmapList!!.clear()
        }
        mBitmapList = null
    }

    /**
     * Playback restarts at the range start on every resume, not at the position where it paused.
     */
    override fun onResume() {
        super.onResume()
        play()
    }

    override fun onPause() {
        super.onPause()
        stopTrackPlayProgress()
    }

    private fun initView() {
        mProcessingDialog = CustomProgressDialog(this)
        // Cancelling the progress dialog aborts a trim that is running.
        mProcessingDialog!!.setOnCancelListener { mShortVideoTrimmer!!.cancelTrim() }

        preview.setVideoPath(mMp4path)
        // When the video ends, playback restarts at the range start rather than at zero.
        preview.setOnCompletionListener { play() }

        mShortVideoTrimmer = PLShortVideoTrimmer(this, mMp4path, XidebaoConfig.TRIM_FILE_PATH)
        mMediaFile = PLMediaFile(mMp4path)
        mDurationMs = mMediaFile!!.durationMs
        mSelectedEndMs = mDurationMs
        mVideoFrameCount = mMediaFile!!.getVideoFrameCount(false)

    }

    private fun play() {
        if (preview != null) {
            preview.seekTo(mSelectedBeginMs.toInt())
            preview.start()
            startTrackPlayProgress()
        }
    }

    /**
     * Stops any earlier loop first, so only one poller exists. Every 100 ms it wraps playback back
     * to the range start. For example, with a range of 2000–5000 ms, a position of 5030 ms seeks
     * back to 2000. Until showCutView creates the controller, the progress update is skipped.
     */
    private fun startTrackPlayProgress() {
        stopTrackPlayProgress()
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                val currentPosition = preview.currentPosition.toLong()
                if (currentPosition >= mSelectedEndMs) {
                    preview.seekTo(mSelectedBeginMs.toInt())
                }
                if (mVideoProgressController != null) {
                    mVideoProgressController!!.setCurrentTimeMs(currentPosition)
                }

                mHandler.postDelayed(this, 100)
            }
        }, 100)
    }

    private fun stopTrackPlayProgress() {
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun initListener() {
        btn_back.setOnClickListener { finish() }
        btn_play.setOnClickListener {
            btn_play.visibility = View.GONE
            play()
        }
        btn_next.setOnClickListener {
            mProcessingDialog!!.show()
            val mode = PLShortVideoTrimmer.TRIM_MODE.ACCURATE// 剪裁模式：精确&非精确
            // The failure and progress callbacks switch to the UI thread before touching the
            // dialog.
            mShortVideoTrimmer!!.trim(mSelectedBeginMs, mSelectedEndMs, mode, object : PLVideoSaveListener {
                override fun onSaveVideoSuccess(path: String) {
                    mProcessingDialog!!.dismiss()
                    startActivity<ShowUploadActivity>("path" to path)
                }

                override fun onSaveVideoFailed(errorCode: Int) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            mProcessingDialog!!.dismiss()
                            val mToast = Toast.makeText(this@BlossomCutVideoActivity, "剪裁失败，请稍后再试", Toast.LENGTH_SHORT)
                            mToast.show()
                        }
                    })
                }

                override fun onSaveVideoCanceled() {
                    mProcessingDialog!!.dismiss()
                }

                override fun onProgressUpdate(percentage: Float) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            // The fraction is multiplied by 100 and truncated, so 0.427 shows as
                            // 42.
                            mProcessingDialog!!.setProgress((100 * percentage).toInt())
                        }
                    })
                }
            })
        }
        // The subscription is tied to this activity and removed by Bus.unregister in onDestroy.
        Bus.bus.ofType(VideoUploadData::class.java)
                .subscribe {
                    finish()
                }
                .registerInBus(this)
    }

    /**
     * Called only from the frame task's onPostExecute, so the slider appears after all thumbnails
     * are loaded. The controller becomes available to the poller from this point on.
     */
    private fun showCutView() {
        if (mBitmapList != null) {
            if (mBitmapList!!.size > 0) {
                progress_view.addBitmapList(mBitmapList)
            }
        }
        mVideoProgressController = VideoProgressController(this, mDurationMs)
        mVideoProgressController!!.setVideoProgressView(progress_view)
        mVideoProgressController!!.setVideoProgressSeekListener(object : VideoProgressController.VideoProgressSeekListener {
            override fun onVideoProgressSeek(currentTimeMs: Long) {
                previewAtTime(currentTimeMs)
            }

            override fun onVideoProgressSeekFinish(currentTimeMs: Long) {
                previewAtTime(currentTimeMs)
            }
        })

        val rangeSliderContainer = RangeSliderViewContainer(this)
        // The slider starts out covering the whole video, which matches the initial range of 0 to
        // mDurationMs.
        rangeSliderContainer.init(mVideoProgressController, 0, mDurationMs, mDurationMs)
        rangeSliderContainer.setDurationChangeListener(object : RangeSliderViewContainer.OnDurationChangeListener {
            override fun onDurationChange(startTime: Long, endTime: Long) {
                start_time.text = StringUtil.getDurationText(startTime)
                end_time.text = StringUtil.getDurationText(endTime)
                onCutTimeChanged(startTime, endTime)
            }
        })
        mVideoProgressController!!.addRangeSliderView(rangeSliderContainer)
        end_time.text = StringUtil.getDurationText(mDurationMs)
    }

    private fun onCutTimeChanged(startTime: Long, endTime: Long) {
        mSelectedBeginMs = startTime
        mSelectedEndMs = endTime
    }

    /**
     * Dragging shows the frame under the cursor and pauses the preview. The play button then
     * restarts from the range start, not from this position.
     */
    private fun previewAtTime(currentTimeMs: Long) {
        preview.seekTo(currentTimeMs.toInt())
        preview.pause()
        btn_play.visibility = View.VISIBLE
    }

    private fun initVideoFrameList() {
        // one thumbnail per second of video
        val sliceCount = mDurationMs.toInt() / 1000
        mFrameTask = object : AsyncTask<Void, PLVideoFrame, Void>() {
            override fun doInBackground(vararg params: Void): Void? {
                val mediaFile = mMediaFile
                for (i in 0..sliceCount-1) {
                    synchronized(mediaFile!!) {
                        if (isCancelled) return null
                        // Frame i is taken at i/sliceCount of the duration. For 3500 ms and 3
                        // slices, that is 0, 1166 and 2333 ms.
                        publishProgress(mediaFile.getVideoFrameByTime((i * 1.0f / sliceCount * mDurationMs).toLong(), true, 60, 100))
                    }
                }
                return null
            }

            // Runs on the UI thread. A frame that is null or fails to convert to a bitmap is
            // skipped, so the list can hold fewer than sliceCount bitmaps.
            override fun onProgressUpdate(vararg values: PLVideoFrame?) {
                super.onProgressUpdate(*values)
                val frame = values[0]
                if (frame != null) {
                    val bitmap = frame!!.toBitmap()
                    if (mBitmapList != null && bitmap != null) {
                        mBitmapList!!.add(bitmap)
                    }
                }
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                showCutView()
            }
        }.execute()
    }

    /**
     * Draws the layout under a transparent status bar with dark status bar text.
     */
    protected fun fullStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏
                .statusBarDarkFont(true)//状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .fitsSystemWindows(false)
                .init()
    }
}
