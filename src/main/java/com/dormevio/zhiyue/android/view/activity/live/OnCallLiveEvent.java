package com.dormevio.zhiyue.android.view.activity.live;

/** What the live room's controls ask of the room: camera and microphone on or off, the merged stream. */
public interface OnCallLiveEvent {
    /** @return whether the camera is now on */
    boolean onToggleVideo();

    /** @return whether the microphone is now on */
    boolean onToggleMic();

    void onCallStreamingConfig();
}
