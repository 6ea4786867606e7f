// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

/**
 * Facts about a local MP4 file, read from its headers (see Mp4Info). No decoder is available here,
 * so getVideoFrameByTime returns null.
 */
public class PLMediaFile {
    private final Mp4Info info;

    public PLMediaFile(String path) {
        this.info = Mp4Info.read(path);
    }

    public long getDurationMs() { return info.durationMs; }
    public int getVideoWidth() { return info.width; }
    public int getVideoHeight() { return info.height; }

    /** Average video bitrate in bits per second (video sample bytes over the duration). */
    public int getVideoBitrate() {
        return info.durationMs <= 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, info.videoBytes * 8 * 1000 / info.durationMs);
    }

    public int getVideoFrameCount(boolean keyFrame) { return keyFrame ? info.keyFrameCount : info.frameCount; }

    /** No frame can be decoded here. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) { return null; }

    public void release() { }
}
