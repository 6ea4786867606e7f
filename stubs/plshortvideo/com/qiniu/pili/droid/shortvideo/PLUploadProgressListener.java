// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    /** percent runs from 0 to 1. */
    void onUploadProgress(String fileName, double percent);
}
