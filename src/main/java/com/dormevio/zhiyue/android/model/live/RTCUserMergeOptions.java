/*
 * Holds one user's tracks, each wrapped in a new RTCTrackMergeOption and sorted into the audio or
 * video list by isAudio. Publish and unpublish match tracks by id through find, which searches
 * both lists, so each track id appears at most once across them. The getters return the live lists
 * that RTCRoomUsersMergeOption flattens.
 */
package com.dormevio.zhiyue.android.model.live;

import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.List;

/** One user in the room's merged stream: the user's published tracks, audio and video apart. */
public class RTCUserMergeOptions {
    private final String userId;
    private final String userData;
    private final List<RTCTrackMergeOption> audioTracks = new ArrayList<>();
    private final List<RTCTrackMergeOption> videoTracks = new ArrayList<>();

    public RTCUserMergeOptions(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }

    public List<RTCTrackMergeOption> getAudioTracks() {
        return audioTracks;
    }

    public List<RTCTrackMergeOption> getVideoTracks() {
        return videoTracks;
    }

    public void onTracksPublished(List<QNTrackInfo> tracks) {
        for (QNTrackInfo track : tracks) {
            // A track id that is already held is skipped, so it keeps its existing option and any
            // layout already set on it.
            if (find(track.getTrackId()) == null) {
                (track.isAudio() ? audioTracks : videoTracks).add(new RTCTrackMergeOption(track));
            }
        }
    }

    public void onTracksUnPublished(List<QNTrackInfo> tracks) {
        for (QNTrackInfo track : tracks) {
            RTCTrackMergeOption option = find(track.getTrackId());
            if (option != null) {
                // Calling remove on both lists avoids checking which one holds the option, and the
                // call on the other list changes nothing.
                audioTracks.remove(option);
                videoTracks.remove(option);
            }
        }
    }

    /**
     * Searches audio before video and returns null when no track has this id.
     */
    private RTCTrackMergeOption find(String trackId) {
        for (RTCTrackMergeOption option : audioTracks) {
            if (option.getTrackId().equals(trackId)) {
                return option;
            }
        }
        for (RTCTrackMergeOption option : videoTracks) {
            if (option.getTrackId().equals(trackId)) {
                return option;
            }
        }
        return null;
    }
}
