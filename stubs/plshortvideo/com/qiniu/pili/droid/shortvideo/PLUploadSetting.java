// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

/** Upload settings; the defaults are all the callers use. */
public class PLUploadSetting {
}
