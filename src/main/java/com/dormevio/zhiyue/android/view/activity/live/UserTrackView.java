/*
 * Inflates user_tracks_view into itself and forwards taps on its microphone container and its
 * kick-out control to an OnTrackViewClick, passing the userId and micOpen fields that its owner
 * sets. Taps are dropped while the listener or the user is null, which includes the time after
 * dispose clears both.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.dorvavia.R;

/**
 * 连麦用户的轨道窗口（user_tracks_view）：点麦克风切换该用户的麦克风，点踢出把该用户踢下麦
 */
public class UserTrackView extends FrameLayout implements View.OnClickListener {
    public String userId;
    public boolean micOpen = true;
    public OnTrackViewClick onTrackViewClick;

    public UserTrackView(Context context) {
        this(context, null);
    }

    public UserTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.user_tracks_view, this);
        findViewById(R.id.microphone_state_view_container).setOnClickListener(this);
        findViewById(R.id.microphone_kitout).setOnClickListener(this);
    }

    public void setOnTrackViewClick(OnTrackViewClick onTrackViewClick) {
        this.onTrackViewClick = onTrackViewClick;
    }

    @Override
    public void onClick(View v) {
        if (onTrackViewClick == null || userId == null) {
            return;
        }
        // Any click that is not on the kick-out control can only come from the microphone
        // container, so it reports the mic state.
        if (v.getId() == R.id.microphone_kitout) {
            onTrackViewClick.onClickKitOut(userId);
        } else {
            // micOpen is passed as it stands; onClick never flips it.
            onTrackViewClick.onChangMicrophoneState(userId, micOpen);
        }
    }

    /** 退出房间时释放窗口：不再回调，清空用户和子视图 */
    public void dispose() {
        onTrackViewClick = null;
        userId = null;
        // The child views are removed as well, so a disposed view shows nothing and has no
        // controls left to tap.
        removeAllViews();
    }

    public interface OnTrackViewClick {
        void onChangMicrophoneState(String userId, boolean isOpen);

        void onClickKitOut(String userId);
    }
}
