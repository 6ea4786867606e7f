// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads an MP4 (ISO base media) file's boxes for what PLMediaFile reports: the movie duration
 * (mvhd) and, for the first video track, its size (tkhd), sample count and byte total (stsz) and
 * key-frame count (stss). Anything unreadable leaves the values at 0.
 */
final class Mp4Info {
    long durationMs;
    int width, height;
    int frameCount, keyFrameCount;
    long videoBytes;

    // state of the track being read
    private boolean trackIsVideo, videoTrackDone;
    private int trackWidth, trackHeight, trackSamples, trackKeyFrames;
    private long trackBytes;

    static Mp4Info read(String path) {
        Mp4Info info = new Mp4Info();
        if (path == null) return info;
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            info.walk(f, 0, f.length());
        } catch (IOException | RuntimeException e) {
            // not a readable MP4: keep what was found
        }
        return info;
    }

    private void walk(RandomAccessFile f, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            f.seek(pos);
            long size = f.readInt() & 0xffffffffL;
            int type = f.readInt();
            long header = 8;
            // A size of 1 means a 64-bit size follows the type field, and 0 means the box runs to
            // the end of its parent.
            if (size == 1) { size = f.readLong(); header = 16; }
            else if (size == 0) size = end - pos;
            // A box smaller than its own header, or one running past its parent, stops this level
            // of the walk and keeps the values found so far.
            if (size < header || pos + size > end) return;
            long body = pos + header, boxEnd = pos + size;
            switch (fourcc(type)) {
                case "moov": case "mdia": case "minf": case "stbl":
                    walk(f, body, boxEnd);
                    break;
                case "trak":
                    trackIsVideo = false; trackWidth = trackHeight = trackSamples = trackKeyFrames = 0; trackBytes = 0;
                    walk(f, body, boxEnd);
                    // Only the first track whose hdlr says vide fills the public fields; any later
                    // video track is read, then dropped.
                    if (trackIsVideo && !videoTrackDone) {
                        videoTrackDone = true;
                        width = trackWidth; height = trackHeight;
                        frameCount = trackSamples; keyFrameCount = trackKeyFrames; videoBytes = trackBytes;
                    }
                    break;
                case "mvhd": readMvhd(f, body); break;
                case "tkhd": readTkhd(f, body); break;
                case "hdlr": f.seek(body + 8); trackIsVideo = "vide".equals(fourcc(f.readInt())); break;
                case "stsz": readStsz(f, body); break;
                case "stss": f.seek(body + 4); trackKeyFrames = f.readInt(); break;
                default: break;
            }
            pos = boxEnd;
        }
    }

    private void readMvhd(RandomAccessFile f, long body) throws IOException {
        f.seek(body);
        int version = f.readUnsignedByte();
        f.skipBytes(3);
        long timescale, duration;
        if (version == 1) { f.skipBytes(16); timescale = f.readInt() & 0xffffffffL; duration = f.readLong(); }
        else { f.skipBytes(8); timescale = f.readInt() & 0xffffffffL; duration = f.readInt() & 0xffffffffL; }
        if (timescale > 0) durationMs = duration * 1000 / timescale;
    }

    private void readTkhd(RandomAccessFile f, long body) throws IOException {
        f.seek(body);
        int version = f.readUnsignedByte();
        f.skipBytes(3);
        f.skipBytes(version == 1 ? 32 : 20); // times, track id, reserved, duration
        f.skipBytes(8 + 8 + 36);             // reserved, layer/group/volume/reserved, matrix
        trackWidth = f.readInt() >>> 16;     // 16.16 fixed point
        trackHeight = f.readInt() >>> 16;
    }

    private void readStsz(RandomAccessFile f, long body) throws IOException {
        f.seek(body + 4);
        int sampleSize = f.readInt();
        trackSamples = f.readInt();
        // A nonzero size means every sample has it and no table follows, e.g. 300 samples of 1000
        // bytes give 300000.
        if (sampleSize != 0) { trackBytes = (long) sampleSize * trackSamples; return; }
        byte[] buf = new byte[4 * Math.min(trackSamples, 1 << 16)];
        long total = 0;
        for (int left = trackSamples; left > 0; ) {
            int n = Math.min(left, buf.length / 4);
            f.readFully(buf, 0, n * 4);
            for (int i = 0; i < n * 4; i += 4) {
                total += ((buf[i] & 0xffL) << 24) | ((buf[i + 1] & 0xff) << 16) | ((buf[i + 2] & 0xff) << 8) | (buf[i + 3] & 0xff);
            }
            left -= n;
        }
        trackBytes = total;
    }

    private static String fourcc(int type) {
        return new String(new char[]{(char) ((type >>> 24) & 0xff), (char) ((type >>> 16) & 0xff), (char) ((type >>> 8) & 0xff), (char) (type & 0xff)});
    }
}
