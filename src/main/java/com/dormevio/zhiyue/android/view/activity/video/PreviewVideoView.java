package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.databinding.ViewCustomPreviewVideoBinding;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

/**
 * The full-screen preview's player (view_custom_preview_video): plays one path or URL in the library's
 * player and follows the hosting screen's pause, resume and destroy.
 */
public class PreviewVideoView extends FrameLayout {
    public final ViewCustomPreviewVideoBinding binding;

    public PreviewVideoView(Context context) {
        this(context, null);
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCustomPreviewVideoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** The player's back button. */
    public void setBackClickListener(OnClickListener listener) {
        binding.jzvdVideoView.backButton.setOnClickListener(listener);
    }

    /**
     * Plays the path from startPosition (ms); looping starts it again at its end.
     */
    public void setUp(String url, int startPosition, boolean autoPlay, boolean looping) {
        JZDataSource source = new JZDataSource(url);
        source.looping = looping;
        binding.jzvdVideoView.setUp(source, Jzvd.SCREEN_NORMAL);
        binding.jzvdVideoView.seekToInAdvance = startPosition;
        if (autoPlay) {
            binding.jzvdVideoView.startVideo();
        }
    }

    public void onHostPause() {
        Jzvd.goOnPlayOnPause();
    }

    public void onHostResume() {
        Jzvd.goOnPlayOnResume();
    }

    public void onHostDestroy() {
        Jzvd.releaseAllVideos();
    }

    /** The player lays itself out again for the new orientation. */
    public void onHostConfigurationChanged() {
        binding.jzvdVideoView.requestLayout();
    }
}
