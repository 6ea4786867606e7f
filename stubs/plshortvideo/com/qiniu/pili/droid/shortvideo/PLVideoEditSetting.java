// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String sourceFilepath;
    private String destFilepath;

    public void setSourceFilepath(String path) { sourceFilepath = path; }
    public String getSourceFilepath() { return sourceFilepath; }
    public void setDestFilepath(String path) { destFilepath = path; }
    public String getDestFilepath() { return destFilepath; }
}
