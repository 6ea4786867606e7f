// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public enum CAMERA_PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum CAMERA_PREVIEW_SIZE_LEVEL { PREVIEW_SIZE_LEVEL_480P, PREVIEW_SIZE_LEVEL_720P, PREVIEW_SIZE_LEVEL_1080P }

    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private CAMERA_PREVIEW_SIZE_RATIO cameraPreviewSizeRatio = CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9;
    private CAMERA_PREVIEW_SIZE_LEVEL cameraPreviewSizeLevel = CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P;

    public CAMERA_FACING_ID getCameraId() { return cameraId; }
    public void setCameraId(CAMERA_FACING_ID id) { cameraId = id; }
    public CAMERA_PREVIEW_SIZE_RATIO getCameraPreviewSizeRatio() { return cameraPreviewSizeRatio; }
    public void setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) { cameraPreviewSizeRatio = ratio; }
    public CAMERA_PREVIEW_SIZE_LEVEL getCameraPreviewSizeLevel() { return cameraPreviewSizeLevel; }
    public void setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) { cameraPreviewSizeLevel = level; }
}
