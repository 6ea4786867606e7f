// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.config;

/** What a picker offers: images or videos. */
public final class PictureMimeType {
    private static final int IMAGE = 1, VIDEO = 2;

    private PictureMimeType() { }

    public static int ofImage() { return IMAGE; }
    public static int ofVideo() { return VIDEO; }
}
