// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

/**
 * A video editor without a decoder or GL pipeline: playback shows nothing, and save() writes the
 * source file unchanged to the destination (edits such as muteOriginAudio are not applied), then
 * reports success, or failure when the source is missing. Callbacks arrive on the main thread.
 */
public class PLShortVideoEditor {
    private PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private Runnable pendingSave;

    public PLShortVideoEditor(GLSurfaceView preview) { }

    public void setVideoEditSetting(PLVideoEditSetting setting) { this.setting = setting; }
    public void setVideoSaveListener(PLVideoSaveListener listener) { saveListener = listener; }
    public void muteOriginAudio(boolean mute) { }

    public void startPlayback(PLVideoFilterListener listener) { }
    public void resumePlayback() { }
    public void pausePlayback() { }
    public void stopPlayback() { }
    public int getCurrentPosition() { return 0; }

    public void save(PLVideoFilterListener listener) {
        if (pendingSave != null) return;
        final PLVideoSaveListener target = saveListener;
        pendingSave = Callbacks.postCopy(
                setting == null ? null : setting.getSourceFilepath(),
                setting == null ? null : setting.getDestFilepath(),
                new PLVideoSaveListener() {
                    @Override public void onSaveVideoSuccess(String path) { pendingSave = null; if (target != null) target.onSaveVideoSuccess(path); }
                    @Override public void onSaveVideoFailed(int code) { pendingSave = null; if (target != null) target.onSaveVideoFailed(code); }
                    @Override public void onSaveVideoCanceled() { pendingSave = null; if (target != null) target.onSaveVideoCanceled(); }
                    @Override public void onProgressUpdate(float p) { if (target != null) target.onProgressUpdate(p); }
                });
    }

    public void cancelSave() {
        if (pendingSave == null) return;
        Callbacks.MAIN.removeCallbacks(pendingSave);
        pendingSave = null;
        if (saveListener != null) saveListener.onSaveVideoCanceled();
    }
}
