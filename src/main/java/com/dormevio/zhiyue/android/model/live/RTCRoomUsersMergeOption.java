/*
 * Keeps the users of the merged stream in join order and passes each track publish or unpublish
 * event to that user's entry, dropping events for users not in the list. The two track getters
 * flatten every user's tracks into a new list, so the result runs in join order and then in
 * publish order within each user. Users are found by a linear search on id.
 */
package com.dormevio.zhiyue.android.model.live;

import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of the host's merged stream in the order they joined the room, with their tracks; the
 * host lays the video tracks out in that order.
 */
public class RTCRoomUsersMergeOption {
    private final List<RTCUserMergeOptions> roomUsers = new ArrayList<>();

    /**
     * A second join with an id already in the list is ignored, so that user keeps their first
     * position and their tracks.
     */
    public void onUserJoined(String userId, String userData) {
        if (getRoomUserById(userId) == null) {
            roomUsers.add(new RTCUserMergeOptions(userId, userData));
        }
    }

    public void onUserLeft(String userId) {
        // For an unknown id this is remove(null), which changes nothing because only non-null
        // entries are ever added.
        roomUsers.remove(getRoomUserById(userId));
    }

    /** Tracks of a user who has not joined are not merged. */
    public void onTracksPublished(String userId, List<QNTrackInfo> tracks) {
        RTCUserMergeOptions user = getRoomUserById(userId);
        if (user != null) {
            user.onTracksPublished(tracks);
        }
    }

    public void onTracksUnPublished(String userId, List<QNTrackInfo> tracks) {
        RTCUserMergeOptions user = getRoomUserById(userId);
        if (user != null) {
            user.onTracksUnPublished(tracks);
        }
    }

    public RTCUserMergeOptions getRoomUserById(String userId) {
        for (RTCUserMergeOptions user : roomUsers) {
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public RTCUserMergeOptions getRoomUserByPosition(int position) {
        // Throws IndexOutOfBoundsException unless 0 <= position < size().
        return roomUsers.get(position);
    }

    public int size() {
        return roomUsers.size();
    }

    public List<RTCTrackMergeOption> getRTCVideoMergeOptions() {
        // Users A (video a1) then B (videos b1, b2) give [a1, b1, b2]; the list is new but holds
        // the users' own option objects.
        List<RTCTrackMergeOption> options = new ArrayList<>();
        for (RTCUserMergeOptions user : roomUsers) {
            options.addAll(user.getVideoTracks());
        }
        return options;
    }

    public List<RTCTrackMergeOption> getRTCAudioTracks() {
        List<RTCTrackMergeOption> options = new ArrayList<>();
        for (RTCUserMergeOptions user : roomUsers) {
            options.addAll(user.getAudioTracks());
        }
        return options;
    }
}
