// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How this stand-in picks: there is no camera or gallery screen. forResult(requestCode) lists the
 * files in the folder named by the system property "picker.dir" (default: the app's files dir +
 * "/picker"), filled by the start command or a test: pictures (.jpg, .jpeg, .png) for ofImage(),
 * videos (.mp4) for ofVideo(), both for ofAll(), sorted by name. It takes the first one for the
 * camera or single mode, up to maxSelectNum in multiple mode, and posts
 * onActivityResult(requestCode, RESULT_OK, intent) to the activity on the main thread (called
 * directly on it, since no picker activity runs); obtainMultipleResult(intent) reads the list back.
 * An empty or missing folder gives RESULT_CANCELED with no intent. No cropping or compression is
 * done: cutPath and compressPath name the original file.
 */
public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) { this.activity = activity; }

    public static PictureSelector create(Activity activity) { return new PictureSelector(activity); }

    /** mimeType: PictureMimeType.ofImage(), ofVideo() or ofAll(). */
    public PictureSelectionModel openGallery(int mimeType) { return new PictureSelectionModel(this, mimeType, false); }

    public PictureSelectionModel openCamera(int mimeType) { return new PictureSelectionModel(this, mimeType, true); }

    /** The media in a result intent, or an empty list. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (list instanceof List) return (List<LocalMedia>) list;
        }
        return new ArrayList<>();
    }
}
