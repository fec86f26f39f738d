/*
 * Shows one remote user's video inside a frame: the constructor inflates main_grid into the view,
 * and onFinishInflate then picks out the QNSurfaceView and sets aspect-fit scaling. When tracks
 * are published, the last audio and the last video track in the list are kept, and the video track
 * is bound to that surface through the engine given to setEngine. Unpublishing detaches each video
 * track from its window and clears the engine and both tracks, so setEngine must be called again
 * before the next publish can render.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.def;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.List;

import org.webrtc.RendererCommon;

public class TrackShowView extends FrameLayout {

    public QNRTCEngine engine;

    public QNSurfaceView surfaceView;
    public QNTrackInfo videoTrack;
    public QNTrackInfo audioTrack;

    public void setEngine(QNRTCEngine engine) {
        this.engine = engine;
    }

    public TrackShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public void onTracksPublished(String user, int index, List<QNTrackInfo> trackInfoList) {
        for (QNTrackInfo trackInfo : trackInfoList) {
            if (trackInfo.isAudio()) {
                this.audioTrack = trackInfo;
            } else {
                this.videoTrack = trackInfo;
            }
        }

        this.renderVideoTrack();
    }

    public boolean onTracksUnpublished(String user, int index, List<QNTrackInfo> trackList) {
        for (QNTrackInfo track : trackList) {
            if (!track.isAudio()) {
                // A null window unbinds this video track from whatever surface was showing it.
                this.engine.setRenderWindow(track, (QNSurfaceView) null);
            }
        }
        this.reset();
        // Always false, whatever the list held.
        return false;
    }

    public void reset() {
        this.engine = null;
        this.audioTrack = null;
        this.videoTrack = null;
    }

    public void renderVideoTrack() {
        if (this.videoTrack != null) {
            this.engine.setRenderWindow(this.videoTrack, this.surfaceView);
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a QNSurfaceView with this id; a missing view makes the
        // next line throw a NullPointerException, and a view of another type fails the cast.
        this.surfaceView = (QNSurfaceView) this.findViewById(R.id.track_show_view);
        this.surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    public int getLayoutResId() {
        return R.layout.main_grid;
    }

    public void inflateLayout() {
        LayoutInflater.from(this.getContext()).inflate(this.getLayoutResId(), this, true);
    }
}
