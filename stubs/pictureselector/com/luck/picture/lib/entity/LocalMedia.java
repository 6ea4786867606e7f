// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked file. The stand-in neither crops nor compresses: when those are asked for, cutPath and
 * compressPath name the original file.
 */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean isCut;
    private boolean isCompressed;
    private String mimeType;
    private long duration;
    private int width;
    private int height;
    private long size;

    public LocalMedia() { }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public boolean isCut() { return isCut; }
    public void setCut(boolean cut) { isCut = cut; }
    public boolean isCompressed() { return isCompressed; }
    public void setCompressed(boolean compressed) { isCompressed = compressed; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    /** Milliseconds; 0 for pictures (and for videos, whose length isn't read here). */
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    @Override public String toString() { return "LocalMedia(" + path + ")"; }
}
