/*
 * Lets the user pick a group avatar. showPhotoDialog offers camera or album through PhotoUtils,
 * and its listener stores the saved path in Constant.groupAvatarPath and shows the bitmap on the
 * view passed to getCreateGroupAvatar. photoUtils is public so the activity can forward its
 * results to photoUtils.onActivityResult.
 */
package com.fendavex.yabai.im.utils.photochoose;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.fendavex.yabai.im.model.Constant;

/**
 * 选群头像：弹出“拍照 / 从相册选择”，选好的图显示在头像上，路径记到 {@link Constant#groupAvatarPath}。
 */
public class ChoosePhoto {
    private ImageView avatarView;

    public final PhotoUtils photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
        @Override
        public void onPhotoResult(String path, Bitmap bitmap) {
            // The path is recorded even when no avatar view has been set.
            Constant.groupAvatarPath = path;
            if (avatarView != null) {
                avatarView.setImageBitmap(bitmap);
            }
        }
    });

    /** 选好的群头像显示到 avatar 上 */
    public void getCreateGroupAvatar(ImageView avatar) {
        this.avatarView = avatar;
    }

    public void showPhotoDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the first entry, the camera; any other index opens the album.
                        if (which == 0) {
                            photoUtils.takePhoto(activity);
                        } else {
                            photoUtils.selectPicture(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
