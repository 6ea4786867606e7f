// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. The stand-in doesn't crop: when cropping is asked for, cutPath names the original file. */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
}
