package com.dormevio.zhiyue.android.utils.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.model.live.RTCTrackMergeOption;
import com.dormevio.zhiyue.android.model.live.RTCUserMergeOptions;
import com.qiniu.droid.rtc.model.QNMergeJob;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

/**
 * The host's merge settings: the list of the room's users to choose from, the chosen user's tracks
 * and the merge job of the room (its push address, size, bit rate and frame rate).
 */
public class MergeLayoutConfigView extends LinearLayout {
    private final RecyclerView userListView;
    private String roomId;
    private RTCUserMergeOptions chosenUser;

    public MergeLayoutConfigView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        userListView = new RecyclerView(context);
        userListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(userListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public RecyclerView getUserListView() {
        return userListView;
    }

    /** Shows the tracks of the user chosen in the list. */
    public void updateConfigInfo(RTCUserMergeOptions user) {
        chosenUser = user;
    }

    /** The chosen user's tracks with their merge options; none before a user is chosen. */
    public List<RTCTrackMergeOption> updateMergeOptions() {
        List<RTCTrackMergeOption> options = new ArrayList<>();
        if (chosenUser != null) {
            options.addAll(chosenUser.getVideoTracks());
            options.addAll(chosenUser.getAudioTracks());
        }
        return options;
    }

    /**
     * The room's merge job, pushed to the address the settings screen stored for the room it opened
     * ("publish_url"), else to the room's own address; null while no room is set.
     */
    public QNMergeJob getCustomMergeJob() {
        if (roomId == null) {
            return null;
        }
        QNMergeJob job = new QNMergeJob();
        job.setMergeJobId(roomId);
        SharedPreferences settings = getContext().getSharedPreferences(getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        job.setPublishUrl(settings.getString("publish_url", String.format(getContext().getString(R.string.publish_url), roomId)));
        job.setWidth(640);
        job.setHeight(480);
        job.setBitrate(Config.DEFAULT_BITRATE[1]);
        job.setFps(Config.DEFAULT_FPS[0]);
        return job;
    }
}
