/*
 * Wraps a PLVideoView and a play-button image inflated from one layout, and plays the video URL
 * from a ShowBean in a loop. The constructor inflates the view and configures the player once.
 * startPlay then stops any current stream, loads the new URL, attaches the buffering and size
 * listeners, and starts playback. The mClickPaused flag is shared by tap toggling, startPlay and
 * resumePlay: resumePlay leaves a tap-pause in place, and startPlay clears it. release drops the
 * player, so later null-checked calls do nothing.
 */
package com.fendavex.yabai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.fendavex.yabai.R;
import com.fendavex.yabai.data.entity.ShowBean;

public class VideoPlayViewHolder implements View.OnClickListener {

    protected Context mContext;
    protected View mContentView;
    protected ViewGroup mParentView;

    private PLVideoView mPlVideoView;
    private ImageView mPlayBtn;
    /**
     * True only while the user has paused by tapping; clickTogglePlay sets it, startPlay resets
     * it, and resumePlay reads it.
     */
    private boolean mClickPaused;
    private ShowBean mVideoBean;

    /**
     * Screen size in pixels, filled in by the constructor and used only for the screen's
     * height-to-width ratio once the video size is known.
     */
    private float mSurfaceHeight = 0;
    private float mSurfaceWidth = 0;

    private VideoPlayListener mActionListener;

    public VideoPlayViewHolder(Context context, ViewGroup parent) {
        mContext = context;
        mParentView = parent;
        // Inflated with attachToRoot false, so the caller must add getContentView() to a parent
        // itself.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.view_video_play, mParentView, false);
        init(mContentView);

        mSurfaceWidth = context.getResources().getDisplayMetrics().widthPixels;
        mSurfaceHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public View getContentView() {
        return mContentView;
    }

    public void init(View view) {
        mPlVideoView = (PLVideoView) view.findViewById(R.id.mPlVideoView);
        mPlayBtn = (ImageView) view.findViewById(R.id.mIvPlay);

        mPlVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        //解码器的类型
        options.setInteger("live-streaming", 0);
        options.setInteger("fast-open", 1);
        //开启极速模式
        options.setInteger("open-retry-times", 5);
        //网络错误后的重连次数
        options.setInteger("log-level", 2);
        //设置sdk内部log输出级别
        options.setInteger("timeout", 5000);
        //设置网络操作超时时间

        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 0);
        options.setInteger("accurate-seek", 0);
        options.setInteger("prefer-format", 2);

        mPlVideoView.setAVOptions(options);
        mPlVideoView.setLooping(true);
    }

    public boolean isPlaying() {
        return (mPlVideoView != null && mPlVideoView.isPlaying());
    }

    public void startPlay(ShowBean bean) {
        // Clearing the tap-pause flag first means a new video starts unpaused even if the last one
        // was tap-paused; the button is hidden even for a null bean.
        mClickPaused = false;
        mVideoBean = bean;
        hidePlayBtn();
        // A null bean or an empty URL returns without touching the player, so earlier playback
        // keeps running. The player calls below are not null-checked, so call this only before
        // release.
        if (bean == null) {
            return;
        }
        String playUrl = bean.getVideo_src();
        if (!TextUtils.isEmpty(playUrl)) {

            // The old stream is paused and stopped before the new path is set.
            mPlVideoView.pause();
            mPlVideoView.stopPlayback();

            mPlVideoView.setVideoPath(playUrl);
            mPlVideoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // Buffering start maps to onPlayLoading, buffering end to onPlayBegin, and the
                    // first rendered frame to onFirstFrame; other codes are ignored.
                    switch (what) {
                        case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                            if (mActionListener != null) {
                                mActionListener.onPlayLoading();
                            }
                            break;
                        case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                            if (mActionListener != null) {
                                mActionListener.onPlayBegin();
                            }
                            break;
                        case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                            if (mActionListener != null) {
                                mActionListener.onFirstFrame();
                            }
                            break;
                    }
                }
            });

            mPlVideoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    // On a 1080x1920 screen (ratio 1.778), a 720x1280 video gives 1.778; the
                    // difference is 0, below 0.5, so the video fills. A 1920x1080 video gives
                    // 0.5625 and a difference of 1.215, so it is fitted. The difference is signed,
                    // so a video taller than the screen always fills.
                    float videoRatio = (float) height / width;
                    try {
                        //视频与屏幕高宽比相差不大时铺满，否则按比例适配
                        float surfaceRatio = mSurfaceHeight / mSurfaceWidth;
                        // Checked because release may have cleared the view before this callback
                        // runs.
                        if (mPlVideoView != null) {
                            if (surfaceRatio - videoRatio < 0.5) {
                                mPlVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
                            } else {
                                mPlVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_FIT_PARENT);
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            });
            mPlVideoView.start();
        }
    }

    public void stopPlay() {
        if (mPlVideoView != null) {
            mPlVideoView.pause();
            mPlVideoView.stopPlayback();
        }
    }

    /**
     * Unlike stopPlay, this nulls the view, so afterwards isPlaying returns false.
     */
    public void release() {
        if (mPlVideoView != null) {
            mPlVideoView.pause();
            mPlVideoView.stopPlayback();
        }
        mPlVideoView = null;

    }

    /**
     * Leaves mClickPaused alone, so a later resumePlay restarts playback.
     */
    public void pausePlay() {
        if (mPlVideoView != null) {
            mPlVideoView.pause();
        }
    }

    public void resumePlay() {
        if (!mClickPaused) {
            if (mPlVideoView != null) {
                mPlVideoView.start();
            }
        }
    }

    public void showPlayBtn() {
        if (mPlayBtn!=null&&mPlayBtn.getVisibility()!=View.VISIBLE) {
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space.
     */
    public void hidePlayBtn() {
        if (mPlayBtn!=null&&mPlayBtn.getVisibility()==View.VISIBLE) {
            mPlayBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The flag flips even with a null view; a paused state shows the button and a playing state
     * hides it.
     */
    private void clickTogglePlay() {

        if (mPlVideoView != null) {
            if (mClickPaused) {
                mPlVideoView.start();
            } else {
                mPlVideoView.pause();
            }
        }
        mClickPaused = !mClickPaused;
        if (mClickPaused) {
            showPlayBtn();
        } else {
            hidePlayBtn();
        }

    }

    @Override
    public void onClick(View v) {

        // Only a view with id root toggles playback.
        switch (v.getId()) {
            case R.id.root:
                clickTogglePlay();
                break;
        }
    }

    public void setActionListener(VideoPlayListener actionListener) {
        this.mActionListener = actionListener;
    }

    public interface VideoPlayListener {
        public void onFirstFrame();

        public void onPlayLoading();

        public void onPlayBegin();
    }
}
