// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Saved drafts by tag. Nothing here saves one (no recording can happen), so lookups find none. */
public class PLDraftBox {
    private static PLDraftBox instance;

    private PLDraftBox() { }

    public static synchronized PLDraftBox getInstance(Context context) {
        if (instance == null) instance = new PLDraftBox();
        return instance;
    }

    public PLDraft getDraftByTag(String tag) { return null; }
}
