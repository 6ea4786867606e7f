/*
 * Fixed locations for the app's media: one base URL plus file and folder paths that are all built
 * from a single root folder on external storage.
 */
package com.fendavex.yabai.util;

import android.os.Environment;

public class XidebaoConfig {
    public static final String XIDEBAO_DOMIN = "http://media.videohost.example/";
    /**
     * Evaluated once when the class loads, so the root reflects external storage at that moment;
     * it ends with a slash so the names below can be appended directly.
     */
    public static final String XIDEBAO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/xidebao/";
    public static final String TRANSCODE_FILE_PATH = XIDEBAO_STORAGE_DIR + ".shortvideo/transcode/transcoded.mp4";
    public static final String TRANSIMG_FILE_PATH = XIDEBAO_STORAGE_DIR + ".shortvideo/transimg/transcoded.png";
    public static final String DEFAULT_CACHE_DIR = XIDEBAO_STORAGE_DIR + ".shortvideo/playercache/";
    public static final String VIDEO_STORAGE_DIR = XIDEBAO_STORAGE_DIR + ".shortvideo/";
    public static final String RECORD_FILE_PATH = XIDEBAO_STORAGE_DIR + ".shortvideo/record.mp4";
    /**
     * VIDEO_STORAGE_DIR is the same folder as the '.shortvideo/' prefix in the paths above, so
     * these files sit beside the record file.
     */
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
    public static final String TRIM_FILE_PATH = VIDEO_STORAGE_DIR + "trimmed.mp4";
}
