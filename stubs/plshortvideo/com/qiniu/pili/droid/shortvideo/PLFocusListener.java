// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

public interface PLFocusListener {
    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);

    void onManualFocusCancel();

    void onAutoFocusStart();

    void onAutoFocusStop();
}
