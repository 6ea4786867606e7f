// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long maxRecordDuration = 10 * 1000;
    private boolean recordSpeedVariable;
    private String videoCacheDir;
    private String videoFilepath;

    public long getMaxRecordDuration() { return maxRecordDuration; }
    public void setMaxRecordDuration(long durationMs) { maxRecordDuration = durationMs; }
    public void setRecordSpeedVariable(boolean variable) { recordSpeedVariable = variable; }
    public boolean IsRecordSpeedVariable() { return recordSpeedVariable; }
    public String getVideoCacheDir() { return videoCacheDir; }
    public void setVideoCacheDir(String dir) { videoCacheDir = dir; }
    public String getVideoFilepath() { return videoFilepath; }
    public void setVideoFilepath(String path) { videoFilepath = path; }
}
