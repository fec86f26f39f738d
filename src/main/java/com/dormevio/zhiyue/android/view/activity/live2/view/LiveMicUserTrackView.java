/*
 * Draws one mic-seat tile either as a placeholder with avatar, nickname and state icons, or as
 * live video on a surface. bindMicUser fills the placeholder from a Stream and a LiveUserBean and
 * clears stored tracks; setTrackInfo stores tracks and renderVideoTrack draws the video one;
 * updateMicState hides the placeholder and refreshes the mic icon; removeTrackInfo clears
 * everything and detaches video. Surface taps report curUserId to the select listener. setEngine
 * must come before rendering or removing.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.List;

import org.webrtc.RendererCommon;

import liveroom.Stream;

import image.ImageLoader;

/**
 * 直播间麦序用户轨道视图
 */

public class LiveMicUserTrackView extends FrameLayout implements View.OnClickListener {

    /**
     * Public and shared: setTrackInfo, bindMicUser and updateMicState all write curUserId, and
     * removeTrackInfo resets it and both tracks to null.
     */
    public QNRTCEngine engine;
    public String curUserId;
    public ConstraintLayout noTrackLayout;
    public FrameLayout trackLayout;
    public QNSurfaceView surfaceView;
    public QNTrackInfo audioTrack;
    public QNTrackInfo videoTrack;
    public ImageView headImage,micStateImage,userStateImage;
    public TextView nickNameView;
    public OnSelectMicUserListener selectListener;

    public LiveMicUserTrackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
        initListener();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_mic_user_track_view, this);
        noTrackLayout = (ConstraintLayout) view.findViewById(R.id.cl_live_mic_user_no_track);
        trackLayout = (FrameLayout) view.findViewById(R.id.fl_live_mic_user_track);
        surfaceView = (QNSurfaceView) view.findViewById(R.id.sv_track_view);
        surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        micStateImage = view.findViewById(R.id.iv_mic_state);
        headImage = view.findViewById(R.id.iv_user_head_image);
        userStateImage = view.findViewById(R.id.iv_user_state);
        nickNameView = view.findViewById(R.id.tv_user_nick_name);
    }

    public final void initListener() {
        // Only the video surface listens, so taps on the placeholder area are not reported.
        surfaceView.setOnClickListener(this);
    }

    public void setTrackInfo(String curUserId, List<QNTrackInfo> trackInfoList) {
        this.curUserId = curUserId;
        // Null entries are skipped, and a later track of the same kind overwrites an earlier one.
        for (QNTrackInfo trackInfo : trackInfoList) {
            if (trackInfo == null) {
                continue;
            }
            if (trackInfo.isAudio()) {
                audioTrack = trackInfo;
            } else {
                videoTrack = trackInfo;
            }
        }

        // Drops the tile's background once tracks are attached.
        setBackground(null);
    }

    public boolean removeTrackInfo(List<QNTrackInfo> trackInfoList) {
        // State is cleared before unbinding, so a tap after removal reports a null user id.
        curUserId = null;
        audioTrack = null;
        videoTrack = null;


        for (QNTrackInfo trackInfo : trackInfoList) {
            if(trackInfo ==null){
                continue;
            }
            if (!trackInfo.isAudio()) {
                engine.setRenderWindow(trackInfo, null);
            }
        }

        // Returns false for every input.
        return false;
    }

    public void renderVideoTrack() {
        if (videoTrack != null) {
            engine.setRenderWindow(videoTrack, surfaceView);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectListener != null) {
            // The id passed on may be null after removeTrackInfo.
            selectListener.onSelect(curUserId);
        }
    }

    public QNTrackInfo getAudioTrack() {
        return audioTrack;
    }

    public String getCurUserId() {
        return curUserId;
    }

    public QNTrackInfo getVideoTrack() {
        return videoTrack;
    }

    public void setAudioTrack(QNTrackInfo audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setCurUserId(String curUserId) {
        this.curUserId = curUserId;
    }

    public void setEngine(QNRTCEngine engine) {
        this.engine = engine;
    }

    public void setOnSelectMicUserListener(OnSelectMicUserListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setVideoTrack(QNTrackInfo videoTrack) {
        this.videoTrack = videoTrack;
    }

    public void bindMicUser(Stream<QNTrackInfo> micUser, LiveUserBean curUserInfo) {

        audioTrack = null;
        videoTrack = null;
        // Both micUser and curUserInfo must be non-null, since their fields are read without
        // checks.
        curUserId = micUser.getStreamId();
        noTrackLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(headImage,curUserInfo.getHeadImg());
        nickNameView.setText(curUserInfo.getNickname());
        // Bitrate picks the user state icon: 0 hides it, 1 shows the off icon, 2 or 3 show the
        // force-off icon; any other value, such as 5, leaves the icon as it was last set.
        switch (micUser.getBitrate()){
            case 0:{
                userStateImage.setVisibility(View.GONE);
                break;
            }
            case 1:{
                userStateImage.setVisibility(View.VISIBLE);
                userStateImage.setImageResource(R.drawable.live_mic_state_off);
                break;
            }
            case 2:
            case 3:{
                userStateImage.setVisibility(View.VISIBLE);
                userStateImage.setImageResource(R.drawable.live_mic_state_force_off);
                break;
            }
        }

        // A set video flag gives the head image the offline background; otherwise the background
        // is removed.
        if(micUser.isVideoEnabled()){
            headImage.setBackgroundResource(R.drawable.bg_live_user_head_image_offline);
        }else{
            headImage.setBackground(null);
        }
        micUser.isAudioEnabled();
    }


    public void updateMicState(Stream<QNTrackInfo> micUser){
        // The placeholder is hidden even when micUser is null, and then only the mic icon is
        // hidden.
        noTrackLayout.setVisibility(View.GONE);
        if(micUser == null){
            micStateImage.setVisibility(View.GONE);
            return;
        }
        curUserId = micUser.getStreamId();
        // Same bitrate mapping as bindMicUser, applied to the mic state icon, with unmatched
        // values again leaving it unchanged.
        switch (micUser.getBitrate()){
            case 0:{
                micStateImage.setVisibility(View.GONE);
                break;
            }
            case 1:{
                micStateImage.setVisibility(View.VISIBLE);
                micStateImage.setImageResource(R.drawable.live_mic_state_off);
                break;
            }
            case 2:
            case 3:{
                micStateImage.setVisibility(View.VISIBLE);
                micStateImage.setImageResource(R.drawable.live_mic_state_force_off);
                break;
            }
        }
    }

    public interface OnSelectMicUserListener {
        void onSelect(String curUserId);
    }
}
