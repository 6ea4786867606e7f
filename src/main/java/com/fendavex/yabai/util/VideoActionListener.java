/*
 * Callbacks that receive a VideoAdapter.BaseViewHolder when a page is selected or leaves the
 * window, plus one for all videos being deleted.
 */
package com.fendavex.yabai.util;

import com.fendavex.yabai.adapter.VideoAdapter;

public interface VideoActionListener {
    void onPageSelected(VideoAdapter.BaseViewHolder holder);

    void onPageOutWindow(VideoAdapter.BaseViewHolder holder);

    void onVideoDeleteAll();
}
