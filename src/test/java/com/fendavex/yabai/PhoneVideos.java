package com.fendavex.yabai;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The phone's videos, a stand-in: Robolectric holds no media and decodes no video. The media store
 * (install()) lists the MP4 files of the folder named by the system property video.dir, oldest
 * first, with their durations read from their headers; as a shadow (@Config) it makes the
 * thumbnail of a readable MP4 a plain grey picture of the video's shape, and null for anything else.
 */
@Implements(ThumbnailUtils.class)
public class PhoneVideos {
    public static void install() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Store());
    }

    @Implementation
    protected static Bitmap createVideoThumbnail(String path, int kind) {
        PLMediaFile video = new PLMediaFile(path);
        if (video.getDurationMs() <= 0) return null;
        boolean wide = video.getVideoWidth() > video.getVideoHeight();
        Bitmap frame = Bitmap.createBitmap(wide ? 512 : 288, wide ? 288 : 512, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }

    /** Answers queries for videos: the columns _data and duration. */
    static class Store extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            File[] files = new File(System.getProperty("video.dir", "/nonexistent")).listFiles((d, n) -> n.toLowerCase().endsWith(".mp4"));
            if (files == null) return rows;
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (File f : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    if (MediaStore.Video.Media.DATA.equals(projection[i])) row[i] = f.getPath();
                    if (MediaStore.Video.Media.DURATION.equals(projection[i])) row[i] = new PLMediaFile(f.getPath()).getDurationMs();
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
