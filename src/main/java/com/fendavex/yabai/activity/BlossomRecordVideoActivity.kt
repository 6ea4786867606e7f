/*
 * Records a short video in several sections with the camera recorder, then joins the sections and
 * opens the editing screen with the resulting file. onCreate runs initView, which creates the
 * recorder, then initData, which configures and prepares it (or restores a draft), then
 * initListener, which wires the buttons. The record button alternates beginSection and endSection.
 * The recorder reports back through this activity as its state, save and focus listener. Two
 * stacks of cumulative section durations, the section progress bar and the delete and next
 * controls are kept in step by those callbacks.
 */
package com.fendavex.yabai.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.media.AudioFormat
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.gyf.immersionbar.ImmersionBar
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLDraftBox
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLFocusListener
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.fendavex.yabai.R
import com.fendavex.yabai.common.RecordSettings
import com.fendavex.yabai.data.entity.VideoUploadData
import com.fendavex.yabai.util.XidebaoConfig
import com.fendavex.yabai.widgets.CustomProgressDialog
import com.fendavex.yabai.widgets.DrawableTextView
import com.fendavex.yabai.widgets.SectionProgressBar
import com.fendavex.yabai.widgets.TextSeekBar
import com.fendavex.yabai.widgets.VideoRecordBtnView

import java.util.Stack

import kotlinx.android.synthetic.main.activity_blossom_record_video.*

import org.jetbrains.anko.startActivity

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class BlossomRecordVideoActivity : Activity(), PLRecordStateListener, PLVideoSaveListener, PLFocusListener {

    /**
     * Because this is false, prepare always receives mFaceBeautySetting rather than null.
     */
    private val USE_TUSDK = false
    /**
     * Index into RecordSettings.PREVIEW_SIZE_RATIO_ARRAY; nothing in this class assigns it, so
     * index 0 is used.
     */
    var previewSizeRatioPos: Int = 0
        private set
    val previewSizeLevelPos = 3
    /**
     * A value of 0 turns on the hardware codec for both the video and the audio encoder in
     * initData; any other value turns it off.
     */
    var encodingModePos: Int = 0
        private set
    /**
     * Index into RecordSettings.AUDIO_CHANNEL_NUM_ARRAY; an entry of 1 selects mono input, any
     * other entry selects stereo.
     */
    var audioChannelNumPos: Int = 0
        private set
    /**
     * Created in initView before initData runs; initData finishes the activity if it is still
     * null.
     */
    private var mShortVideoRecorder: PLShortVideoRecorder? = null
    private var mCameraSetting: PLCameraSetting? = null
    private var mMicrophoneSetting: PLMicrophoneSetting? = null
    private var mVideoEncodeSetting: PLVideoEncodeSetting? = null
    private var mAudioEncodeSetting: PLAudioEncodeSetting? = null
    private var mRecordSetting: PLRecordSetting? = null
    /**
     * Rebuilt from mBeautyLevel, mWhiten and mRedden whenever a beauty slider moves, then pushed
     * to the recorder.
     */
    private var mFaceBeautySetting: PLFaceBeautySetting? = null
    /**
     * Each of these three holds slider progress divided by 100, so progress 0..100 maps to
     * 0.0..1.0.
     */
    var mBeautyLevel = 1.0f
    var mWhiten = 0.5f
    var mRedden = 0.5f
    /**
     * Exposure slider progress, starting at 50.
     */
    var mBaoguang = 50
    /**
     * Set to true only after beginSection succeeds, and back to false in stopRecord; it decides
     * what the record button does next.
     */
    private var mRecording: Boolean = false
    /**
     * Wall-clock time taken in onRecordStarted; onRecordStopped subtracts it to get the real
     * length of the section.
     */
    private var mSectionBeginTSMs: Long = 0
    /**
     * Intent extra key; when present, its value is the tag of the draft to restore.
     */
    val DRAFT = "draft"

    /**
     * Reset to false in onReady, then toggled by the flash button.
     */
    private var mFlashEnabled: Boolean = false

    // 存每个分段结束时的累计时长
    private val mDurationRecordStack = Stack<Long>()
    /**
     * Cumulative video-time durations, one entry per section, so the top entry is the total video
     * length in ms. Each entry is real time divided by mRecordSpeed.
     */
    private val mDurationVideoStack = Stack<Double>()
    /**
     * Taken from RECORD_SPEED_ARRAY[2] in initView. For example, a speed of 2.0 turns 4000 ms of
     * real recording into 2000 ms of video.
     */
    private var mRecordSpeed: Double = 1.0

    /**
     * Built on the first tap of the beauty button and reused after that; the sliders are refilled
     * and their listeners set again on every show.
     */
    private val beautyDialog: DialogLayer by lazy {
        AnyLayer.dialog(this)
                .contentView(R.layout.layout_video_beauty)
                .gravity(Gravity.BOTTOM)
                .backgroundResource(R.color.clarity_40)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
    }

    private var mSpeedTextView: TextView? = null
    /**
     * Shown while sections are being joined; cancelling it calls cancelConcat on the recorder.
     */
    private var mProcessingDialog: CustomProgressDialog? = null
    /**
     * Runs the record button rate from 100 to 0 over 500 ms, reversing without end until
     * stopRecordBtnAnim or onDestroy cancels it.
     */
    private var mRecordBtnAnimator: ValueAnimator? = null
    /**
     * Background of record_view while idle; mRecordDrawable is swapped in while a section is
     * recording.
     */
    private var mUnRecordDrawable: Drawable? = null
    private var mRecordDrawable: Drawable? = null

    /**
     * Order matters: initData needs the recorder that initView creates, and initListener registers
     * handlers on that recorder.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_record_video)

        fullStatusBar()

        initView()
        initData()
        initListener()
    }

    /**
     * Makes the status bar transparent with dark icons and lets the layout draw beneath it.
     */
    protected fun fullStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .fitsSystemWindows(false)
                .init()
    }

    /**
     * Takes one of two paths. Without a draft tag it builds every setting and prepares the
     * recorder. With a tag it takes the settings from the saved draft and replays its sections
     * into the UI. Both paths end by giving the progress bar the record speed and the maximum
     * duration.
     */
    private fun initData() {
        if (mShortVideoRecorder == null) {
            finish()
            return
        }

        val draftTag = intent.getStringExtra(DRAFT)
        if (draftTag == null) {
            mCameraSetting = PLCameraSetting()
            val cameraFacingId = RecordSettings.chooseCameraFacingId()
            mCameraSetting!!.cameraId = cameraFacingId
            // The preview ratio comes from the array, but the preview level is fixed at 1080P
            // here.
            mCameraSetting!!.cameraPreviewSizeRatio = RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[previewSizeRatioPos]
            mCameraSetting!!.cameraPreviewSizeLevel = PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P
            mMicrophoneSetting = PLMicrophoneSetting()
            mMicrophoneSetting!!.setChannelConfig(if (RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[audioChannelNumPos] == 1)
                AudioFormat.CHANNEL_IN_MONO
            else
                AudioFormat.CHANNEL_IN_STEREO)
            mVideoEncodeSetting = PLVideoEncodeSetting(this)
            mVideoEncodeSetting!!.encodingSizeLevel = PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3
            // The bitrate is fixed at entry 6 of the bitrate table.
            mVideoEncodeSetting!!.encodingBitrate = RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[6]
            mVideoEncodeSetting!!.isHWCodecEnabled = encodingModePos == 0
            mVideoEncodeSetting!!.setConstFrameRateEnabled(true)

            mAudioEncodeSetting = PLAudioEncodeSetting()
            mAudioEncodeSetting!!.isHWCodecEnabled = encodingModePos == 0
            mAudioEncodeSetting!!.channels = RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[audioChannelNumPos]
            mRecordSetting = PLRecordSetting()
            // 1 × 60 × 1000 = 60000 ms, so recording is capped at one minute.
            mRecordSetting!!.maxRecordDuration = (1 * 60 * 1000).toLong()
            // When speed is variable, onRecordStopped places break points at video time instead of
            // real time.
            mRecordSetting!!.setRecordSpeedVariable(true)
            mRecordSetting!!.videoCacheDir = XidebaoConfig.VIDEO_STORAGE_DIR
            mRecordSetting!!.videoFilepath = XidebaoConfig.RECORD_FILE_PATH
            mFaceBeautySetting = PLFaceBeautySetting(mBeautyLevel, mWhiten, mRedden)
            // Binds the preview view and all settings to the recorder; onReady later reports that
            // the recorder can be used.
            mShortVideoRecorder!!.prepare(findViewById(R.id.video_view),
                    mCameraSetting,
                    mMicrophoneSetting,
                    mVideoEncodeSetting,
                    mAudioEncodeSetting,
                    if (USE_TUSDK) null else mFaceBeautySetting,
                    mRecordSetting)

            // Puts the first mark at 10 s, the same threshold onSectionCountChanged uses to show
            // the next button.
            findViewById<SectionProgressBar>(R.id.record_progressbar).setFirstPointTime(10 * 1000) // 分段式视频，设置第一个对号点所在的位置
            // No sections yet, so the delete group and the next button start hidden.
            onSectionCountChanged(0, 0)

        } else {
            // get draft by tag
            val draft = PLDraftBox.getInstance(this).getDraftByTag(draftTag)
            // An unknown tag shows a failure toast and closes the activity.
            if (draft == null) {
                val toast = Toast.makeText(this, "恢复草稿失败", Toast.LENGTH_SHORT)
                toast.show()
                finish()
                return
            }
            mCameraSetting = draft.cameraSetting
            mMicrophoneSetting = draft.microphoneSetting
            mVideoEncodeSetting = draft.videoEncodeSetting
            mAudioEncodeSetting = draft.audioEncodeSetting
            mRecordSetting = draft.recordSetting
            mFaceBeautySetting = draft.faceBeautySetting
            // If recovery succeeds, the saved sections are replayed into the UI one at a time.
            if (mShortVideoRecorder!!.recoverFromDraft(findViewById(R.id.video_view), draft)) {
                // update progress and delete button status after recover from draft
                var totalDuration: Long = 0
                val sectionCount = draft.sectionCount
                // Each pass sends the section length, the running total and the 1-based count. For
                // example, sections of 4000 and 7000 ms give (4000, 4000, 1) and then (7000,
                // 11000, 2); since 11000 ≥ 10000, the next button ends up visible.
                for (i in 0 until sectionCount) {
                    val sectionDur = draft.getSectionDuration(i)
                    totalDuration = draft.getSectionDuration(i) + totalDuration
                    onSectionIncreased(sectionDur, totalDuration, i + 1)
                    // The pop happens only when the stack has an entry, so an empty stack is left
                    // as it is.
                    if (!mDurationRecordStack.isEmpty()) {
                        mDurationRecordStack.pop()
                    }
                }
                // The first mark is placed at the total recovered length.
                findViewById<SectionProgressBar>(R.id.record_progressbar).setFirstPointTime(totalDuration)

                val toast = Toast.makeText(this, "恢复草稿成功", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // A failed recovery resets the UI as for a fresh recording and shows a failure
                // toast, but the activity stays open.
                onSectionCountChanged(0, 0)
                findViewById<SectionProgressBar>(R.id.record_progressbar).setFirstPointTime(10 * 1000)
                val toast = Toast.makeText(this, "恢复草稿失败", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
        findViewById<SectionProgressBar>(R.id.record_progressbar).setProceedingSpeed(mRecordSpeed)
        // Uses mRecordSetting from whichever branch ran.
        findViewById<SectionProgressBar>(R.id.record_progressbar).setTotalTime(this, mRecordSetting!!.maxRecordDuration)
    }

    // 根据分段数和总时长切换删除区与下一步按钮的显示
    private fun onSectionCountChanged(count: Int, totalTime: Long) {
        runOnUiThread {
            //已经录制了至少一段视频
            if (count == 0) {
                findViewById<LinearLayout>(R.id.group_4).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.group_4).visibility = View.VISIBLE
            }
            //如果录制总时长大于最小时长
            if (totalTime >= 10 * 1000) {
                findViewById<DrawableTextView>(R.id.btn_next).visibility = View.VISIBLE
            } else {
                findViewById<DrawableTextView>(R.id.btn_next).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Creates the recorder and the record-button drawables, animator and processing dialog, and
     * picks the record speed.
     */
    private fun initView() {
        mShortVideoRecorder = PLShortVideoRecorder()
        mUnRecordDrawable = ContextCompat.getDrawable(this, R.drawable.bg_btn_record_1)
        mRecordDrawable = ContextCompat.getDrawable(this, R.drawable.bg_btn_record_2)
        mRecordBtnAnimator = ValueAnimator.ofFloat(100f, 0f)
        mRecordBtnAnimator!!.duration = 500
        // Each animation frame sets the record button rate to the animated value truncated to an
        // int.
        mRecordBtnAnimator!!.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            if (findViewById<VideoRecordBtnView>(R.id.record_btn_view) != null) {
                findViewById<VideoRecordBtnView>(R.id.record_btn_view).setRate(value.toInt())
            }
        }
        mRecordBtnAnimator!!.repeatCount = ValueAnimator.INFINITE
        mRecordBtnAnimator!!.repeatMode = ValueAnimator.REVERSE
        mProcessingDialog = CustomProgressDialog(this)
        mProcessingDialog!!.setOnCancelListener { mShortVideoRecorder!!.cancelConcat() }
        mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2]
    }

    private fun initListener() {
        mShortVideoRecorder!!.setRecordStateListener(this)

        mIvShowClose.setOnClickListener {
            finish()
        }

        // The exposure range is read from the recorder each time the dialog opens. The sliders are
        // restored from mBaoguang and the current face beauty setting, whose values are scaled by
        // 100, for example a whiten of 0.5 gives progress 50.
        btn_beauty.setOnClickListener {
            beautyDialog.show()
            val maxExposure = mShortVideoRecorder!!.maxExposureCompensation
            val minExposure = mShortVideoRecorder!!.minExposureCompensation
            beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_baoguang).setProgress((mBaoguang))
            // The face beauty setting can be null on the draft path if the draft had none; the
            // three face sliders are then left untouched.
            if (mFaceBeautySetting != null) {
                beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_meibai).setProgress((mFaceBeautySetting!!.whiten * 100).toInt())
                beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_mopi).setProgress((mFaceBeautySetting!!.beautyLevel * 100).toInt())
                beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_hongrun).setProgress((mFaceBeautySetting!!.redden * 100).toInt())
            }

            // Each face slider changes its own value only. It builds a new setting together with
            // the other two current values and applies it live.
            beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_meibai).setOnSeekChangeListener(object : TextSeekBar.OnSeekChangeListener {
                override fun onProgressChanged(view: View, progress: Int) {
                    mWhiten = progress / 100f
                    mFaceBeautySetting = PLFaceBeautySetting(mBeautyLevel, mWhiten, mRedden)
                    if (mShortVideoRecorder != null) {
                        mShortVideoRecorder!!.updateFaceBeautySetting(mFaceBeautySetting)
                    }
                }
            })
            beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_mopi).setOnSeekChangeListener(object : TextSeekBar.OnSeekChangeListener {
                override fun onProgressChanged(view: View, progress: Int) {
                    mBeautyLevel = progress / 100f
                    mFaceBeautySetting = PLFaceBeautySetting(mBeautyLevel, mWhiten, mRedden)
                    if (mShortVideoRecorder != null) {
                        mShortVideoRecorder!!.updateFaceBeautySetting(mFaceBeautySetting)
                    }
                }
            })
            beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_hongrun).setOnSeekChangeListener(object : TextSeekBar.OnSeekChangeListener {
                override fun onProgressChanged(view: View, progress: Int) {
                    mRedden = progress / 100f
                    mFaceBeautySetting = PLFaceBeautySetting(mBeautyLevel, mWhiten, mRedden)
                    if (mShortVideoRecorder != null) {
                        mShortVideoRecorder!!.updateFaceBeautySetting(mFaceBeautySetting)
                    }
                }
            })
            beautyDialog.contentView!!.findViewById<TextSeekBar>(R.id.seek_baoguang).setOnSeekChangeListener(object : TextSeekBar.OnSeekChangeListener {
                override fun onProgressChanged(view: View, progress: Int) {
                    // Progress is cut into steps of 12 by integer division. With min -4 and max 4,
                    // progress 36 gives step 3, then 3 - 4 = compensation -1;
                    // progress 60 gives step 5, then 5 - 4 = compensation +1.
                    mBaoguang = progress
                    val mExposure = progress / 12
                    // 按最小/最大曝光补偿把进度换算成相对曝光值
                    if (mExposure <= Math.abs(minExposure)) {
                        mShortVideoRecorder!!.setExposureCompensation(mExposure + minExposure)
                    } else {
                        mShortVideoRecorder!!.setExposureCompensation(mExposure - maxExposure)
                    }
                }
            })
        }


        btn_start_record.setOnClickListener {
            if (mRecording) {
                stopRecord()
            } else {
                startRecord()
            }
        }

        // The progress bar and the duration stacks are updated in onSectionDecreased, not here;
        // this handler only shows a toast when the delete fails.
        btn_delete.setOnClickListener {
            if (mShortVideoRecorder == null) {
                return@setOnClickListener
            }
            if (!mShortVideoRecorder!!.deleteLastSection()) {
                val toast = Toast.makeText(this@BlossomRecordVideoActivity, "回删视频段失败", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        // 合成视频
        btn_next.setOnClickListener {
            // The dialog is shown before joining starts. The save callbacks below close it, and
            // cancelling it calls cancelConcat.
            mProcessingDialog!!.show()
            // Passes this activity as the PLVideoSaveListener that receives progress, success,
            // failure and cancel.
            mShortVideoRecorder!!.concatSections(this@BlossomRecordVideoActivity)
        }

        btn_camera.setOnClickListener {
            if (mShortVideoRecorder == null) {
                return@setOnClickListener
            }
            mShortVideoRecorder!!.switchCamera()
        }

        btn_flash.setOnClickListener {
            if (mShortVideoRecorder == null) {
                return@setOnClickListener
            } else {
                // The button's activated state mirrors the flag sent to the recorder.
                mFlashEnabled = !mFlashEnabled
                mShortVideoRecorder!!.setFlashEnabled(mFlashEnabled)
                btn_flash.isActivated = mFlashEnabled
            }
        }

        btn_upload.setOnClickListener {
            startActivity<VideoChooseActivity>()
        }

        // When a VideoUploadData event arrives on the bus, the activity closes. The subscription
        // is tied to this activity and removed in onDestroy.
        Bus.observe<VideoUploadData>()
                .subscribe {
                    finish()
                }.registerInBus(this)
    }

    /**
     * Ends the current section, stops the button animation, shows group_2 and group_4, and hides
     * group_3. Each view is checked for null before its visibility changes.
     */
    private fun stopRecord() {
        if (mShortVideoRecorder == null) {
            return
        }
        mShortVideoRecorder!!.endSection()
        mRecording = false
        stopRecordBtnAnim()
        if (findViewById<RelativeLayout>(R.id.group_2) != null && findViewById<RelativeLayout>(R.id.group_2).visibility != View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.group_2).visibility = View.VISIBLE
        }
        if (findViewById<RelativeLayout>(R.id.group_3) != null && findViewById<RelativeLayout>(R.id.group_3).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.group_3).visibility = View.INVISIBLE
        }
        if (findViewById<LinearLayout>(R.id.group_4) != null && findViewById<LinearLayout>(R.id.group_4).visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.group_4).visibility = View.VISIBLE
        }
    }

    /**
     * If beginSection returns false, a toast is shown and mRecording and the UI stay as they were.
     * On success, group_2 and the next button are hidden while recording.
     */
    private fun startRecord() {
        if (mShortVideoRecorder != null) {
            val ans = mShortVideoRecorder!!.beginSection()
            if (!ans) {
                val toast = Toast.makeText(this, "视频录制失败，请稍后再试", Toast.LENGTH_SHORT)
                toast.show()
                return
            }
            mRecording = true
            startRecordBtnAnim()
            if (findViewById<RelativeLayout>(R.id.group_2) != null && findViewById<RelativeLayout>(R.id.group_2).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(R.id.group_2).visibility = View.INVISIBLE
            }

            findViewById<DrawableTextView>(R.id.btn_next).visibility = View.INVISIBLE
        }
    }

    /**
     * Restores the idle background, cancels the pulsing animation and resets the record button
     * view.
     */
    private fun stopRecordBtnAnim() {
        if (findViewById<View>(R.id.record_view) != null) {
            findViewById<View>(R.id.record_view).background = mUnRecordDrawable
        }
        if (mRecordBtnAnimator != null) {
            mRecordBtnAnimator!!.cancel()
        }
        if (findViewById<VideoRecordBtnView>(R.id.record_btn_view) != null) {
            findViewById<VideoRecordBtnView>(R.id.record_btn_view).reset()
        }
    }

    private fun startRecordBtnAnim() {
        if (findViewById<View>(R.id.record_view) != null) {
            findViewById<View>(R.id.record_view).background = mRecordDrawable
        }
        if (mRecordBtnAnimator != null) {
            mRecordBtnAnimator!!.start()
        }
    }

    /**
     * Shows a millisecond count as seconds with two decimals; for example, 12340 becomes "12.34s".
     * The decimal separator follows the default locale.
     */
    private fun updateRecordingPercentageView(currentDuration: Long) {
        runOnUiThread {
            findViewById<TextView>(R.id.time).visibility = View.VISIBLE
            findViewById<TextView>(R.id.time).setText(String.format("%.2f", currentDuration / 1000.0f) + "s")
        }
    }

    /**
     * ***************************************************************
     * 功能：录制准备相关的监听
     * 以下接口是 PLRecordStateListener 里面的
     * ****************************************************************
     */
    override fun onReady() {
        // Registers the focus listener, then on the UI thread shows the flash button only if flash
        // is supported, clears the flash state and enables recording.
        mShortVideoRecorder!!.setFocusListener(this)

        runOnUiThread {
            btn_flash.visibility = if (mShortVideoRecorder!!.isFlashSupport) View.VISIBLE else View.GONE
            mFlashEnabled = false
            btn_flash.isActivated = mFlashEnabled
            btn_start_record.isEnabled = true
        }
    }

    /**
     * Errors are only logged; the UI does not change.
     */
    override fun onError(code: Int) {
        Log.e("hqy", "record onError code: $code")
    }

    override fun onDurationTooShort() {
        runOnUiThread { Toast.makeText(this@BlossomRecordVideoActivity, "这段视频太短了！", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Stores the section start time and switches the progress bar to START.
     */
    override fun onRecordStarted() {
        mSectionBeginTSMs = System.currentTimeMillis()
        findViewById<SectionProgressBar>(R.id.record_progressbar).setCurrentState(SectionProgressBar.State.START)
    }

    /**
     * Pushes new running totals for real time and video time. For example, with speed 1.0, tops of
     * 5000 and a 3000 ms section, both stacks get 8000. The break point then goes at the video
     * total or at the real total, depending on whether speed is variable.
     */
    override fun onRecordStopped() {
        val duration = System.currentTimeMillis() - mSectionBeginTSMs
        var videoDur = duration / mRecordSpeed
        val tempDuration = if (mDurationRecordStack.isEmpty()) 0L else mDurationRecordStack.peek()
        mDurationRecordStack.push(duration + tempDuration)
        if (!mDurationVideoStack.isEmpty()) {
            videoDur += mDurationVideoStack.peek()
        }
        mDurationVideoStack.push(videoDur)
        if (mRecordSetting!!.IsRecordSpeedVariable()) {
            findViewById<SectionProgressBar>(R.id.record_progressbar).addBreakPointTime(videoDur.toLong())
        } else {
            findViewById<SectionProgressBar>(R.id.record_progressbar).addBreakPointTime(duration + tempDuration)
        }
        findViewById<SectionProgressBar>(R.id.record_progressbar).setCurrentState(SectionProgressBar.State.PAUSE)
    }

    override fun onRecordCompleted() {
        Toast.makeText(this, "已达到拍摄最大时长", Toast.LENGTH_SHORT).show()
    }

    /**
     * Removes the last break point and pops both stacks. The next top of the video stack, or 0,
     * becomes the new total. For example, from [4000, 11000] the total drops to 4000, which hides
     * the next button and shows "4.00s".
     */
    override fun onSectionDecreased(decDuration: Long, totalDuration: Long, sectionCount: Int) {
        findViewById<SectionProgressBar>(R.id.record_progressbar).removeLastBreakPoint()
        if (!mDurationVideoStack.isEmpty()) {
            mDurationVideoStack.pop()
        }
        if (!mDurationRecordStack.isEmpty()) {
            mDurationRecordStack.pop()
        }
        var videoTotalDuration = 0.0
        if (!mDurationVideoStack.isEmpty()) {
            videoTotalDuration = mDurationVideoStack.peek()
        }
        onSectionCountChanged(sectionCount, videoTotalDuration.toLong())
        updateRecordingPercentageView(videoTotalDuration.toLong())
    }

    /**
     * Shows the video-time length while a section records.
     */
    override fun onSectionRecording(sectionDurationMs: Long, videoDurationMs: Long,sectionCount: Int) {
        updateRecordingPercentageView(videoDurationMs)
    }

    /**
     * Also called by the draft replay in initData. The visibility of group_4 and the next button
     * comes from sectionCount and the recorder's totalDuration.
     */
    override fun onSectionIncreased(
        incDuration: Long,
        totalDuration: Long,
        sectionCount: Int
    ) {
        //当前视频总长度
        var videoDur = 0.0
        if (!mDurationVideoStack.isEmpty()) {
            videoDur = mDurationVideoStack.peek()
        }
        // Adds the new section in video time; for example, 3000 ms at speed 1.0 on top of 5000
        // gives 8000.
        videoDur += incDuration / mRecordSpeed
        // 录制的视频总时长大于最大的录制时间
        if (videoDur >= mRecordSetting!!.maxRecordDuration) {
            videoDur = mRecordSetting!!.maxRecordDuration.toDouble()
        }
        onSectionCountChanged(sectionCount, totalDuration)
    }

    /**
     * ***************************************************************
     * 功能：保存视频相关的监听
     * 以下四个接口是 PLVideoSaveListener 里面的
     * ****************************************************************
     */
    override fun onSaveVideoSuccess(filePath: String) {
        // Closes the dialog and opens the editor with the joined file as the "videoPath" extra.
        runOnUiThread {
            mProcessingDialog!!.dismiss()
            startActivity<BlossomEditVideoActivity>("videoPath" to "$filePath")
        }
    }

    /**
     * A failed save closes the dialog, shows a toast and finishes the activity.
     */
    override fun onSaveVideoFailed(errorCode: Int) {
        runOnUiThread {
            mProcessingDialog!!.dismiss()
            Toast.makeText(this@BlossomRecordVideoActivity, "视频保存失败", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Closes the dialog directly; the other save callbacks post to the UI thread first.
     */
    override fun onSaveVideoCanceled() {
        mProcessingDialog!!.dismiss()
    }

    override fun onProgressUpdate(percentage: Float) {
        // The fraction is scaled by 100 and truncated; for example, 0.425 gives 42.
        runOnUiThread { mProcessingDialog!!.setProgress((100 * percentage).toInt()) }
    }

    /**
     * Keeps the recorder in step with the activity lifecycle: resumed here, paused in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder!!.pause()
        }
    }

    /**
     * Releases the recorder, stops the button animation and removes the bus subscription made in
     * initListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder!!.destroy()
        }
        if (mRecordBtnAnimator != null) {
            mRecordBtnAnimator!!.cancel()
        }
        Bus.unregister(this)
    }

    /**
     * The focus callbacks are registered in onReady but have no effect.
     */
    override fun onManualFocusStart(result: Boolean) {

    }

    override fun onManualFocusStop(result: Boolean) {

    }

    override fun onManualFocusCancel() {

    }

    override fun onAutoFocusStart() {

    }

    override fun onAutoFocusStop() {

    }
}
