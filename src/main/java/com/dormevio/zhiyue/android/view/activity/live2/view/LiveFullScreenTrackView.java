/*
 * Renders one user's tracks full-screen through a Qiniu RTC engine. addTrackInfo sorts incoming
 * tracks into one audio and one video slot, renderTrackInfo binds the video slot to the surface,
 * and removeTrackInfo detaches the render window of the given video tracks. setEngine must be
 * called before rendering or removing, since both use mEngine directly.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.List;

import org.webrtc.RendererCommon;

/**
 * 直播间 上麦用户轨道视图
 */

public class LiveFullScreenTrackView extends ConstraintLayout {

    private QNRTCEngine mEngine;

    private String mCurUserId;

    private QNSurfaceView mSvTrackView;

    private QNTrackInfo mAudioTrack;

    private QNTrackInfo mVideoTrack;

    public LiveFullScreenTrackView(@NonNull Context context) {
        this(context, null);
    }

    public LiveFullScreenTrackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFullScreenTrackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_full_screen_track_view, this);
        mSvTrackView = view.findViewById(R.id.sv_track_view);
        // Aspect-fit scaling keeps the whole frame visible, with bars where the aspect ratios
        // differ.
        mSvTrackView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    public void addTrackInfo(String curUserId, List<QNTrackInfo> trackInfoList) {
        mCurUserId = curUserId;
        // Null entries are skipped, a later track of the same kind overwrites an earlier one, and
        // a slot keeps its old track when the list has none of that kind.
        for (QNTrackInfo trackInfo : trackInfoList) {
            if (trackInfo == null) {
                continue;
            }

            if (trackInfo.isAudio()) {
                mAudioTrack = trackInfo;
            } else {
                mVideoTrack = trackInfo;
            }
        }
    }

    public boolean removeTrackInfo(List<QNTrackInfo> trackInfoList) {

        for (QNTrackInfo trackInfo : trackInfoList) {
            // A null render window detaches the video track from its surface; audio tracks are not
            // rendered, so they are skipped.
            if (trackInfo != null && !trackInfo.isAudio()) {
                mEngine.setRenderWindow(trackInfo, null);
            }
        }

        // Returns false for every input; the stored tracks and user id are left as they were.
        return false;
    }

    public void renderTrackInfo() {
        // Does nothing for a user with no video track, such as an audio-only user.
        if (mVideoTrack != null) {
            mEngine.setRenderWindow(mVideoTrack, mSvTrackView);
        }
    }

    public QNTrackInfo getAudioTrack() {
        return mAudioTrack;
    }

    public String getCurUserId() {
        return mCurUserId;
    }

    public QNTrackInfo getVideoTrack() {
        return mVideoTrack;
    }

    public void setCurUserId(String curUserId) {
        mCurUserId = curUserId;
    }

    public void setEngine(QNRTCEngine engine) {
        mEngine = engine;
    }

}
