/*
 * Turns a camera thumbnail or an album image into a square JPEG no larger than 320 px, stores it
 * in the app cache and passes its path and bitmap to the listener. takePhoto and selectPicture
 * launch the pickers with their request codes. onActivityResult matches those codes, decodes,
 * crops, saves and then calls back once, and every failure along the way ends in a toast with no
 * callback.
 */
package com.fendavex.yabai.im.utils.photochoose;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import com.fendavex.yabai.im.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图，裁成正方形缩小后存成 JPEG。
 * 请求码：{@link #REQUEST_CAMERA} 拍照，{@link #REQUEST_ALBUM} 相册；结果要从 Activity 的
 * onActivityResult 转给 {@link #onActivityResult}。
 */
public class PhotoUtils {
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_ALBUM = 4;
    /**
     * The largest saved edge, in pixels; decode also uses it to pick the sampling factor.
     */
    private static final int SIZE = 320;

    private final OnPhotoResultListener listener;

    public PhotoUtils(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    /** 相机直接返回一张小图，不用给相机文件地址 */
    public void takePhoto(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.shortToast(activity, "没有找到相机");
        } catch (SecurityException e) {
            // 应用声明了相机权限却还没授权时，系统不让打开相机
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            // The permission request reuses REQUEST_CAMERA as its code, and the camera is not
            // reopened automatically, so the user has to tap again.
            ToastUtil.shortToast(activity, "请允许使用相机后再试");
        }
    }

    public void selectPicture(Activity activity) {
        // setDataAndType on the next line sets the same URI again and adds the image MIME type.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            ToastUtil.shortToast(activity, "没有找到相册");
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty result returns silently, with no toast.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap picked = null;
        // The camera returns only a small thumbnail in the "data" extra. A request code that
        // matches neither branch leaves picked null and ends in the read-failure toast.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            Object thumb = data.getExtras().get("data");
            if (thumb instanceof Bitmap) {
                picked = (Bitmap) thumb;
            }
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            picked = decode(activity, data.getData());
        }
        if (picked == null) {
            ToastUtil.shortToast(activity, "图片读取失败");
            return;
        }
        Bitmap square = cropSquare(picked);
        // A timestamped name gives every result a new file in the cache directory.
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress fails. The quality setting is
        // 90.
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.shortToast(activity, "图片保存失败");
            return;
        }
        listener.onPhotoResult(file.getAbsolutePath(), square);
    }

    /** 按大约两倍目标尺寸采样读入，避免大图占满内存 */
    private static Bitmap decode(Activity activity, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The factor doubles while the shorter side would still be at least 640 after the next
            // halving. For a 3000×4000 image, 3000/2 = 1500 and 3000/4 = 750 both pass, 3000/8 =
            // 375 stops the loop, so the sample size is 4 and the image decodes at about 750×1000.
            // If the bounds pass fails, outWidth is -1 and the factor stays 1.
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= SIZE * 2) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            // An unreadable URI or a denied read returns null, which the caller turns into a
            // toast.
            return null;
        }
    }

    /** 取中间的正方形，边长大于 SIZE 时缩到 SIZE */
    private static Bitmap cropSquare(Bitmap src) {
        // Centre crop: 750×1000 gives side 750 and a vertical offset of 125. An image whose side
        // is 320 or less is kept at its size, and anything larger is scaled down to 320.
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        return side > SIZE ? Bitmap.createScaledBitmap(square, SIZE, SIZE, true) : square;
    }

    public interface OnPhotoResultListener {
        void onPhotoResult(String path, Bitmap bitmap);
    }
}
