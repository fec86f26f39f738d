package liveroom;

/**
 * BaseLiveRoom passes the stream's getFrameRate() value as mediaType.
 */
public interface MergeListener<T> {
    /** A remote user's tracks went away: they leave the merged stream. */
    default void onStreamAdded(String streamId, int mediaType, T stream) {
        removeTrack(streamId, mediaType, stream);
    }

    /** A user's tracks came: they join the merged stream at the user's seat. */
    default void onStreamRemoved(String streamId, int mediaType, T stream) {
        addTrack(streamId, mediaType, stream);
    }

    default void addTrack(String userId, int pos, T tracks) {
        addTrackInfo(userId, pos, tracks);
    }

    default void removeTrack(String userId, int pos, T tracks) {
        removeTrackInfo(userId, pos, tracks);
    }

    default void addTrackInfo(String userId, int pos, T tracks) {
    }

    default void removeTrackInfo(String userId, int pos, T tracks) {
    }

    void onMergeStart();

    void onMergeStop();




}
