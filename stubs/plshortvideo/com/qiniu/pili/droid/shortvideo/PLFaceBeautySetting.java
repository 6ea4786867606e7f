// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

/** Beauty, whiten and redden levels, each from 0 to 1. */
public class PLFaceBeautySetting {
    private final float beautyLevel, whiten, redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }

    public float getBeautyLevel() { return beautyLevel; }
    public float getWhiten() { return whiten; }
    public float getRedden() { return redden; }
}
