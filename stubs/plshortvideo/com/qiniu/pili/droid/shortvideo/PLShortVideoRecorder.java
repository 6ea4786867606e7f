// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

/**
 * A camera recorder on a host without a camera. After prepare() and resume() it reports onReady,
 * but beginSection() returns false and reports onError(ERROR_UNSUPPORTED), so no section is ever
 * recorded; concatSections reports onSaveVideoFailed. Callbacks arrive on the main thread.
 */
public class PLShortVideoRecorder {
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private PLFaceBeautySetting faceBeautySetting;
    private boolean prepared, ready;
    private int exposureCompensation;

    public void setRecordStateListener(PLRecordStateListener listener) { stateListener = listener; }
    public void setFocusListener(PLFocusListener listener) { focusListener = listener; }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        faceBeautySetting = faceBeauty;
        prepared = true;
    }

    /** No draft can be restored without a camera. */
    public boolean recoverFromDraft(GLSurfaceView preview, PLDraft draft) { return false; }

    /** Opens the (absent) camera: reports onReady once after prepare(). */
    public void resume() {
        if (!prepared || ready) return;
        ready = true;
        Callbacks.MAIN.post(new Runnable() {
            @Override public void run() { if (ready && stateListener != null) stateListener.onReady(); }
        });
    }

    public void pause() { ready = false; }

    public void destroy() {
        ready = false;
        prepared = false;
        stateListener = null;
        focusListener = null;
    }

    public boolean beginSection() {
        Callbacks.MAIN.post(new Runnable() {
            @Override public void run() { if (stateListener != null) stateListener.onError(Callbacks.ERROR_UNSUPPORTED); }
        });
        return false;
    }

    public boolean endSection() { return false; }

    public boolean deleteLastSection() { return false; }

    public void concatSections(final PLVideoSaveListener listener) {
        Callbacks.MAIN.post(new Runnable() {
            @Override public void run() { if (listener != null) listener.onSaveVideoFailed(Callbacks.ERROR_UNSUPPORTED); }
        });
    }

    public void cancelConcat() { }

    public void switchCamera() { }

    public boolean isFlashSupport() { return false; }

    /** There is no flash to turn on. */
    public boolean setFlashEnabled(boolean enabled) { return false; }

    public int getMaxExposureCompensation() { return 0; }

    public int getMinExposureCompensation() { return 0; }

    public void setExposureCompensation(int value) { exposureCompensation = value; }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) { faceBeautySetting = setting; }
}
