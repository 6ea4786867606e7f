// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.style;

/** Colours of the picker screens; the stand-in picker shows no screen, so it only keeps them. */
public class PictureParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureTitleTextColor;
}
