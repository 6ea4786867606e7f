// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

/**
 * A camera recorder on a host without a camera. The camera "films" the video file named by the
 * system property camera.video; without it, beginSection() returns false and reports
 * onError(ERROR_UNSUPPORTED). Sections last as long as the main looper's clock runs between
 * beginSection() and endSection() (at most the record setting's maximum); concatSections writes the
 * camera's whole file to the record setting's path, as it can't cut a video. Callbacks arrive on the
 * main thread.
 */
public class PLShortVideoRecorder {
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private PLFaceBeautySetting faceBeautySetting;
    private PLRecordSetting recordSetting;
    private final java.util.List<Long> sections = new java.util.ArrayList<Long>();
    private long sectionStart = -1;
    private boolean prepared, ready;
    private int exposureCompensation;

    public void setRecordStateListener(PLRecordStateListener listener) { stateListener = listener; }
    public void setFocusListener(PLFocusListener listener) { focusListener = listener; }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        faceBeautySetting = faceBeauty;
        recordSetting = record;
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

    private static String camera() {
        String path = System.getProperty("camera.video");
        return path != null && new java.io.File(path).isFile() ? path : null;
    }

    private long total() {
        long t = 0;
        for (long d : sections) t += d;
        return t;
    }

    public boolean beginSection() {
        if (camera() == null || sectionStart >= 0 || total() >= recordSetting.getMaxRecordDuration()) {
            Callbacks.MAIN.post(new Runnable() {
                @Override public void run() { if (stateListener != null) stateListener.onError(Callbacks.ERROR_UNSUPPORTED); }
            });
            return false;
        }
        sectionStart = SystemClock.uptimeMillis();
        Callbacks.MAIN.post(new Runnable() {
            @Override public void run() { if (stateListener != null) stateListener.onRecordStarted(); }
        });
        Callbacks.MAIN.postDelayed(new Runnable() {
            @Override public void run() {
                if (sectionStart < 0) return;
                long section = SystemClock.uptimeMillis() - sectionStart;
                if (total() + section >= recordSetting.getMaxRecordDuration()) {
                    endSection();
                    if (stateListener != null) stateListener.onRecordCompleted();
                    return;
                }
                if (stateListener != null) stateListener.onSectionRecording(section, total() + section, sections.size() + 1);
                Callbacks.MAIN.postDelayed(this, 100);
            }
        }, 100);
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) return false;
        final long section = Math.min(SystemClock.uptimeMillis() - sectionStart, recordSetting.getMaxRecordDuration() - total());
        sectionStart = -1;
        sections.add(section);
        Callbacks.MAIN.post(new Runnable() {
            @Override public void run() {
                if (stateListener == null) return;
                stateListener.onRecordStopped();
                stateListener.onSectionIncreased(section, total(), sections.size());
            }
        });
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty() || sectionStart >= 0) return false;
        final long section = sections.remove(sections.size() - 1);
        Callbacks.MAIN.post(new Runnable() {
            @Override public void run() { if (stateListener != null) stateListener.onSectionDecreased(section, total(), sections.size()); }
        });
        return true;
    }

    public void concatSections(final PLVideoSaveListener listener) {
        if (sections.isEmpty()) {
            Callbacks.MAIN.post(new Runnable() {
                @Override public void run() { if (listener != null) listener.onSaveVideoFailed(Callbacks.ERROR_NO_SOURCE); }
            });
            return;
        }
        Callbacks.postCopy(camera(), recordSetting.getVideoFilepath(), listener);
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
