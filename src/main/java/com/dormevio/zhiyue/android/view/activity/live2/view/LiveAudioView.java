/*
 * Draws one audio mic seat: it inflates the layout named by getLayoutId, finds avatar, name, mic
 * state and talking views, and bindData draws either an empty-seat prompt or an occupied seat from
 * a Stream's flags. Subclasses change only the layout.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import image.ImageLoader;

import liveroom.Stream;

/**
 * 直播 自定义音频view
 */

public class LiveAudioView extends LinearLayout {

    public ImageView avatarView;//头像
    public TextView nameView;
    public ImageView stateView;//麦克风状态
    public View talkingView;//是否在讲话

    public LiveAudioView(Context context) {
        super(context);
        initView(context);
    }

    public LiveAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {

        // getLayoutId runs inside the constructor, before a subclass's fields are initialized, so
        // an override must return a constant rather than read fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        avatarView = findViewById(R.id.micuser_avar);
        nameView = findViewById(R.id.micuser_name);
        stateView = findViewById(R.id.micuser_state);
        talkingView = findViewById(R.id.micuser_talking);


        // Makes the seat full width and wrap-content high, stacking its children vertically and
        // centred.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER;
        setLayoutParams(llp);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

    }

    public void bindData(Stream audioStream, String curMicUserInfoName, String curMicUserInfoHeadImg, UserConsole.RoleEnum curRole) {

        // An empty head image alone is enough to show a seat as empty; the label depends on role,
        // asking an AUDIENCE user to apply for the mic and any other role to invite someone.
        if (audioStream == null || TextUtils.isEmpty(curMicUserInfoHeadImg)) {

            //为空
            talkingView.setVisibility(GONE);
            stateView.setVisibility(GONE);
            avatarView.setImageResource(R.drawable.live_audio_add);
            if (curRole == UserConsole.RoleEnum.AUDIENCE) {
                nameView.setText("申请上麦");
            } else {
                nameView.setText("邀请上麦");
            }
            return;
        }


        nameView.setText(curMicUserInfoName);

        ImageLoader.getInstance().displayImage(avatarView, curMicUserInfoHeadImg);

        // The talking indicator follows isAudioEnabled.
        talkingView.setVisibility(audioStream.isAudioEnabled() ? VISIBLE : GONE);
        stateView.setImageResource(audioStream.isVideoEnabled() ? R.drawable.live_audio_state_unconnect : R.drawable.live_audio_state_mute);
        // The state icon shows when the video flag is set or the bitrate is non-zero; for example,
        // video flag false with bitrate 2 shows the mute icon, and false with bitrate 0 hides it.
        stateView.setVisibility(audioStream.isVideoEnabled() || audioStream.getBitrate() != 0 ? VISIBLE : GONE);
    }

    public int getLayoutId() {
        return R.layout.view_live_audio;
    }
}
