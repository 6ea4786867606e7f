// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import java.util.ArrayList;
import java.util.List;

/** A saved recording: its settings and section lengths. */
public class PLDraft {
    private final PLCameraSetting cameraSetting;
    private final PLMicrophoneSetting microphoneSetting;
    private final PLVideoEncodeSetting videoEncodeSetting;
    private final PLAudioEncodeSetting audioEncodeSetting;
    private final PLRecordSetting recordSetting;
    private final PLFaceBeautySetting faceBeautySetting;
    private final List<Long> sectionDurations = new ArrayList<>();

    PLDraft(PLCameraSetting camera, PLMicrophoneSetting microphone, PLVideoEncodeSetting videoEncode,
            PLAudioEncodeSetting audioEncode, PLRecordSetting record, PLFaceBeautySetting faceBeauty, List<Long> sections) {
        cameraSetting = camera;
        microphoneSetting = microphone;
        videoEncodeSetting = videoEncode;
        audioEncodeSetting = audioEncode;
        recordSetting = record;
        faceBeautySetting = faceBeauty;
        if (sections != null) sectionDurations.addAll(sections);
    }

    public PLCameraSetting getCameraSetting() { return cameraSetting; }
    public PLMicrophoneSetting getMicrophoneSetting() { return microphoneSetting; }
    public PLVideoEncodeSetting getVideoEncodeSetting() { return videoEncodeSetting; }
    public PLAudioEncodeSetting getAudioEncodeSetting() { return audioEncodeSetting; }
    public PLRecordSetting getRecordSetting() { return recordSetting; }
    public PLFaceBeautySetting getFaceBeautySetting() { return faceBeautySetting; }
    public int getSectionCount() { return sectionDurations.size(); }
    public long getSectionDuration(int index) { return sectionDurations.get(index); }
}
