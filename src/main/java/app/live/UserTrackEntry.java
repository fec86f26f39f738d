/*
 * Holds one user's slot position and that user's tracks split by kind, each wrapped as a
 * TrackMergeOption for the merge layout.
 */
package app.live;

import androidx.annotation.NonNull;

import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.List;

import liveroom.MediaTrack;

public class UserTrackEntry {
    public String userId;
    public int position;
    public MediaTrack videoOption;
    public MediaTrack audioOption;

    public UserTrackEntry(String userId, int position, @NonNull List<QNTrackInfo> tracks) {
        this.userId = userId;
        this.position = position;
        // Tracks are sorted by isAudio; when several of one kind arrive the last one wins, and a
        // kind that is missing stays null.
        for (QNTrackInfo track : tracks) {
            if (track.isAudio()) {
                audioOption = new TrackMergeOption(track);
            } else {
                videoOption = new TrackMergeOption(track);
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public MediaTrack getVideoOption() {
        return videoOption;
    }

    public MediaTrack getAudioOption() {
        return audioOption;
    }

    public void update(String userId, int position, @NonNull List<QNTrackInfo> tracks) {
        this.userId = userId;
        this.position = position;
        // A kind absent from the new list keeps its earlier option rather than being cleared.
        for (QNTrackInfo track : tracks) {
            if (track.isAudio()) {
                audioOption = new TrackMergeOption(track);
            } else {
                videoOption = new TrackMergeOption(track);
            }
        }
    }
}
