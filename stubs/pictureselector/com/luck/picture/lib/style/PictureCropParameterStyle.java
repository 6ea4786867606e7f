// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.style;

/** Colours of the crop screen; the stand-in picker shows no screen, so it only keeps them. */
public class PictureCropParameterStyle {
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
    public boolean isChangeStatusBarFontColor;

    public PictureCropParameterStyle() { }

    public PictureCropParameterStyle(int titleBarBackgroundColor, int statusBarColor, int titleColor, boolean changeStatusBarFontColor) {
        cropTitleBarBackgroundColor = titleBarBackgroundColor;
        cropStatusBarColorPrimaryDark = statusBarColor;
        cropTitleColor = titleColor;
        isChangeStatusBarFontColor = changeStatusBarFontColor;
    }
}
