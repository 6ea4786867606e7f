package com.fendavex.yabai.common

import android.hardware.Camera
import com.qiniu.pili.droid.shortvideo.PLCameraSetting

/**
 * Choices for the short-video recorder (BlossomRecordVideoActivity), which picks them by index.
 */
object RecordSettings {
    /** Preview shapes; 16:9 first, as the recorder fills a phone screen held upright. */
    @JvmField
    val PREVIEW_SIZE_RATIO_ARRAY = arrayOf(
        PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3
    )

    /** Audio channels: mono, stereo. */
    @JvmField
    val AUDIO_CHANNEL_NUM_ARRAY = intArrayOf(1, 2)

    /** Video bit rates in bit/s, from 500 kbps; index 6 is 2.5 Mbps, fit for 720p. */
    @JvmField
    val ENCODING_BITRATE_LEVEL_ARRAY = intArrayOf(
        500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000,
        2500 * 1000, 4000 * 1000, 8000 * 1000
    )

    /** Recording speeds; index 2 is normal speed. */
    @JvmField
    val RECORD_SPEED_ARRAY = doubleArrayOf(0.5, 0.75, 1.0, 1.5, 2.0)

    /** The front camera when the device has one (brushing is filmed facing the phone), else the back one. */
    @JvmStatic
    fun chooseCameraFacingId(): PLCameraSetting.CAMERA_FACING_ID {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
            }
        }
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
    }
}
