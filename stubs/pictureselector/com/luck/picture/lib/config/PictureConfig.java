// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Request code the callers use for both the camera and the gallery. */
    public static final int REQUEST_CAMERA = 7301;

    /** Intent extra holding the ArrayList of LocalMedia picked. */
    public static final String EXTRA_RESULT_SELECTION = "picker.result.selection";

    private PictureConfig() { }
}
