/*
 * Builds the bottom control bar of a live room: a text input plus buttons for the mic list,
 * connect, microphone, camera and camera switch. setRoomAndRole stores the room and role and shows
 * or hides each button for that pair. updateState later reads the same two fields to decide which
 * icons to refresh, so it depends on setRoomAndRole having run first. Every button shares one
 * click listener, which maps the clicked view id to a callback on the registered
 * BottomViewListener; while no listener is set, clicks are dropped.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import liveroom.LiveMediaState;

public class LiveRoomBottomView extends RelativeLayout {
    public EditText sendEdit;

    public ImageView micListBtn;
    public TextView connectBtn;
    public ImageView micBtn;
    public ImageView cameraBtn;
    public ImageView cameraSwitchBtn;


    /**
     * Set through setOnBottomViewClickListener; while it is null, clickListener returns before
     * looking at the view id.
     */
    public BottomViewListener listener;
    /**
     * Both stay null until setRoomAndRole runs. With nulls, updateState skips the camera but still
     * refreshes the mic, and the connect button routes to onDownMicBtnClick.
     */
    public UserConsole.RoleEnum roleType;
    public UserConsole.RoomEnum roomType;

    /**
     * Both constructors inflate through initView, so every child field is non-null once
     * construction returns.
     */
    public LiveRoomBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public LiveRoomBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * The children are looked up only after inflate because findViewById searches the tree that
     * inflate just attached to this view. clickListener is already non-null here: instance field
     * initialisers run right after super(), before the constructor body calls this method.
     */
    public final void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_bottom_layout, this);
        sendEdit = findViewById(R.id.live_bottom_send_edit);
        micListBtn = findViewById(R.id.live_bottom_miclist);
        connectBtn = findViewById(R.id.live_bottom_connect_btn);
        micBtn = findViewById(R.id.live_bottom_mic_btn);
        cameraBtn = findViewById(R.id.live_bottom_camera_btn);
        cameraSwitchBtn = findViewById(R.id.live_bottom_camera_switch_btn);
        // The input's id has no case in the click switch, so a tap on it reaches no callback.
        sendEdit.setOnClickListener(clickListener);
        micListBtn.setOnClickListener(clickListener);
        connectBtn.setOnClickListener(clickListener);
        micBtn.setOnClickListener(clickListener);
        cameraBtn.setOnClickListener(clickListener);
        cameraSwitchBtn.setOnClickListener(clickListener);
    }

    /**
     * Reads the live contents of the input; the result is an empty string when nothing has been
     * typed.
     */
    public String getInputText(){
        return sendEdit.getText().toString();
    }

    public void setOnBottomViewClickListener (BottomViewListener listener){
        this.listener = listener;
    }

    /**
     * state 0 shows the "on" camera icon and 1, 2 or 3 the "off" icon; any other value leaves the
     * current icon as it is. Example: updateCameraState(2, 1) shows the off icon and the
     * back-camera icon.
     */
    public void updateCameraState(int state, int type){
        switch (state) {
            case 0:
                cameraBtn.setImageResource(R.drawable.live_camera_state_on);
                break;
            case 1:
            case 2:
            case 3:
                cameraBtn.setImageResource(R.drawable.live_camera_state_off);
                break;
        }
        // The switch icon is picked from type: 0 gives the front icon and any other value gives
        // the back icon.
        cameraSwitchBtn.setImageResource(type == 0? R.drawable.live_camera_type_front : R.drawable.live_camera_type_back);
    }

    /**
     * state 0 shows the "on" icon, 1 the "off" icon, and 2 or 3 the "force off" icon; other values
     * leave the icon unchanged.
     */
    public void updateMicState(int state){
        switch (state) {
            case 0:
                micBtn.setImageResource(R.drawable.live_mic_state_on);
                break;
            case 1:
                micBtn.setImageResource(R.drawable.live_mic_state_off);
                break;
            case 2:
            case 3:
                micBtn.setImageResource(R.drawable.live_mic_state_force_off);
                break;
        }
    }

    /**
     * AUDIENCE and VIEWER return early because setRoomAndRole hides their mic and camera buttons.
     * Camera icons refresh only in a VIDEO room. For every other role, stream is dereferenced, so
     * it must be non-null.
     */
    public void updateState(LiveMediaState stream){
        if(roleType == UserConsole.RoleEnum.AUDIENCE || roleType == UserConsole.RoleEnum.VIEWER)
            return;
        if(roomType == UserConsole.RoomEnum.VIDEO){
            updateCameraState(stream.getCameraState(), stream.getCameraType());
        }
        updateMicState(stream.getMicState());

    }

    /**
     * The fields are stored before the switch so that later clicks and updateState see the new
     * pair. Example: an AUDIENCE in a VIDEO room sees only the connect button labelled "连线"; in
     * any other room the label is "上麦".
     */
    public void setRoomAndRole(UserConsole.RoomEnum room, UserConsole.RoleEnum role){
        this.roomType = room;
        this.roleType = role;
        // A null role makes the enum switch throw NullPointerException, after both fields have
        // already been assigned.
        switch (role){
            case MASTER:
                micListBtn.setVisibility(VISIBLE);
                connectBtn.setVisibility(GONE);

                micBtn.setVisibility(VISIBLE);
                cameraBtn.setVisibility(room == UserConsole.RoomEnum.VIDEO? VISIBLE : GONE);
                cameraSwitchBtn.setVisibility(room == UserConsole.RoomEnum.VIDEO? VISIBLE : GONE);
                break;
            case MIC_USER:
                micListBtn.setVisibility(GONE);

                // For a mic user this button calls onDownMicBtnClick, because the click handler
                // treats every role other than AUDIENCE that way.
                connectBtn.setText("下麦");
                connectBtn.setVisibility(VISIBLE);

                micBtn.setVisibility(VISIBLE);
                cameraBtn.setVisibility(room == UserConsole.RoomEnum.VIDEO? VISIBLE : GONE);
                cameraSwitchBtn.setVisibility(room == UserConsole.RoomEnum.VIDEO? VISIBLE : GONE);
                break;
            case AUDIENCE:
                micListBtn.setVisibility(GONE);

                connectBtn.setText(room == UserConsole.RoomEnum.VIDEO? "连线" : "上麦");
                connectBtn.setVisibility(VISIBLE);

                micBtn.setVisibility(GONE);
                cameraBtn.setVisibility(GONE);
                cameraSwitchBtn.setVisibility(GONE);
                break;
            case VIEWER:
                micListBtn.setVisibility(GONE);
                connectBtn.setVisibility(GONE);

                micBtn.setVisibility(GONE);
                cameraBtn.setVisibility(GONE);
                cameraSwitchBtn.setVisibility(GONE);
                break;
            case ANCHOR:
                micListBtn.setVisibility(GONE);
                connectBtn.setVisibility(GONE);

                micBtn.setVisibility(VISIBLE);
                cameraBtn.setVisibility(room == UserConsole.RoomEnum.VIDEO? VISIBLE : GONE);
                cameraSwitchBtn.setVisibility(room == UserConsole.RoomEnum.VIDEO? VISIBLE : GONE);
                break;
        }
    }

    /**
     * Assigned as a field initialiser, so it exists before initView registers it on the buttons.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(listener == null)
                return;
            switch (v.getId()){
                case R.id.live_bottom_camera_btn: // 摄像头控制
                    listener.onCameraBtnClick();
                    break;
                case R.id.live_bottom_camera_switch_btn: // 摄像头切换
                    listener.onCameraSwitchBtnClick();
                    break;
                case R.id.live_bottom_connect_btn: // 上麦/下麦/连线按钮
                    // Only AUDIENCE reaches the apply path. MIC_USER is the only other role for
                    // which setRoomAndRole makes this button visible, and it takes the down-mic
                    // path.
                    if(roleType == UserConsole.RoleEnum.AUDIENCE)
                        listener.onApplyMicBtnClick();
                    else
                        listener.onDownMicBtnClick();
                    break;
                case R.id.live_bottom_mic_btn: // 麦克风控制
                    listener.onMicBtnClick();
                    break;
                case R.id.live_bottom_miclist: // 麦上用户列表
                    listener.onMicListBtnClick();
                    break;
            }
        }
    };

    public interface BottomViewListener{
        void onMicListBtnClick(); // 用户列表点击
        void onApplyMicBtnClick(); // 响应申请上麦
        void onDownMicBtnClick(); // 下麦
        void onCameraBtnClick(); // 摄像头控制
        void onCameraSwitchBtnClick(); // 摄像头切换
        void onMicBtnClick(); // 麦克风控制
    }

    /**
     * Replaces the input's contents; for example, setText("") clears it after a message is sent.
     */
    public void setText(String content){
        sendEdit.setText(content);
    }
}
