package com.fendavex.yabai.videoplayer.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps banner videos in the app's cache folder (video-cache/) so a video is downloaded once.
 * getPlayUrl gives the cached file when a video is fully there; otherwise it gives the network
 * url to play now and starts downloading the video in the background for the next time. A file
 * appears under its final name only once complete, so a broken download is never played.
 */
public class PreloadManager {

    private static volatile PreloadManager sInstance;

    private final File mCacheDir;
    // A daemon thread, so an unfinished download never keeps the process alive.
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "video-preload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Set<String> mLoading = Collections.synchronizedSet(new HashSet<String>());

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public static PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreloadManager(context);
                }
            }
        }
        return sInstance;
    }

    /** The url to play rawUrl from: a cached file's uri, or rawUrl itself. */
    public String getPlayUrl(String rawUrl) {
        if (rawUrl == null || !(rawUrl.startsWith("http://") || rawUrl.startsWith("https://"))) {
            return rawUrl;
        }
        File cached = cacheFile(rawUrl);
        if (cached.isFile() && cached.length() > 0) {
            return Uri.fromFile(cached).toString();
        }
        preload(rawUrl, cached);
        return rawUrl;
    }

    private void preload(final String rawUrl, final File target) {
        if (!mLoading.add(rawUrl)) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File part = new File(target.getPath() + ".part");
                try {
                    download(rawUrl, part);
                    if (!part.renameTo(target)) {
                        part.delete();
                    }
                } catch (IOException e) {
                    part.delete();
                } finally {
                    mLoading.remove(rawUrl);
                }
            }
        });
    }

    private void download(String rawUrl, File part) throws IOException {
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
            throw new IOException("no cache folder " + mCacheDir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(rawUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + rawUrl);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** video-cache/<md5 of the url>.<extension of the url's path, if any>. */
    private File cacheFile(String rawUrl) {
        String path = Uri.parse(rawUrl).getPath();
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot > path.lastIndexOf('/') && path.length() - dot <= 6) {
                extension = path.substring(dot).toLowerCase(Locale.US);
            }
        }
        return new File(mCacheDir, md5(rawUrl) + extension);
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return Integer.toHexString(value.hashCode());
        }
    }
}
