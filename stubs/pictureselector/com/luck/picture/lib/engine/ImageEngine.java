// Plain stand-in for the PictureSelector camera/gallery picker (a device camera and gallery can't run here): lets the app's code run.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads a picture (path or url) into an ImageView for the picker's screens. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
