// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The picker's settings; see PictureSelector for how forResult picks. Display-only settings are kept but unused. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean enableCrop;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /**
     * The engine is not kept: the library's picker screens draw thumbnails with it, but no screen
     * appears here.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel maxSelectNum(int max) { maxSelectNum = max; return this; }
    /**
     * Ignored: fewer files than this minimum are still returned, while the library's picker won't
     * confirm a selection below it.
     */
    public PictureSelectionModel minSelectNum(int min) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { enableCrop = enable; return this; }
    public PictureSelectionModel compress(boolean enable) { return this; }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean enable) { return this; }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) { return this; }
    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean enable) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }
    public PictureSelectionModel showCropFrame(boolean enable) { return this; }
    public PictureSelectionModel showCropGrid(boolean enable) { return this; }
    public PictureSelectionModel isDragFrame(boolean enable) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean enable) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean enable) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public void forResult(final int requestCode) {
        final Activity activity = selector.activity;
        // The folder is listed right away on the caller's thread, and only the delivery is posted
        // to the main thread.
        final ArrayList<LocalMedia> picked = pick(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                // A finishing or destroyed activity gets no callback at all here, and the picked
                // files are dropped.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (picked.isEmpty()) {
                    deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
                } else {
                    Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
                    deliver(activity, requestCode, Activity.RESULT_OK, data);
                }
            }
        });
    }

    private ArrayList<LocalMedia> pick(Activity activity) {
        String dirName = System.getProperty("picker.dir");
        File dir = dirName != null && !dirName.isEmpty() ? new File(dirName) : new File(activity.getFilesDir(), "picker");
        File[] files = dir.listFiles();
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (files == null) return result;
        Arrays.sort(files);
        int max = camera || selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        for (File f : files) {
            if (result.size() >= max) break;
            String type = mimeOf(f);
            if (type == null) continue;
            LocalMedia media = new LocalMedia(f.getAbsolutePath());
            if (enableCrop && type.startsWith("image/")) media.setCutPath(media.getPath());
            result.add(media);
        }
        return result;
    }

    private String mimeOf(File f) {
        if (!f.isFile()) return null;
        String name = f.getName().toLowerCase(Locale.ROOT);
        boolean images = mimeType != PictureMimeType.ofVideo();
        boolean videos = mimeType != PictureMimeType.ofImage();
        if (images && (name.endsWith(".jpg") || name.endsWith(".jpeg"))) return "image/jpeg";
        if (images && name.endsWith(".png")) return "image/png";
        if (videos && name.endsWith(".mp4")) return "video/mp4";
        return null;
    }

    /** Calls the activity's (protected) onActivityResult, as the system would on return from a picker. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the picker result", e);
        }
    }
}
