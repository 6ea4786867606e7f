// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** Drafts kept in memory by tag. Nothing here saves one (no recording can happen), so lookups find none. */
public class PLDraftBox {
    private static PLDraftBox instance;
    private final Map<String, PLDraft> drafts = new LinkedHashMap<>();

    private PLDraftBox() { }

    public static synchronized PLDraftBox getInstance(Context context) {
        if (instance == null) instance = new PLDraftBox();
        return instance;
    }

    public synchronized PLDraft getDraftByTag(String tag) { return drafts.get(tag); }
}
