package liveroom;

/**
 * BaseLiveRoom passes the stream's getFrameRate() value as mediaType.
 */
public interface PublishListener<T> {
    /** A user's tracks went away: they leave the view. */
    default void onPublished(String streamId, int mediaType, T stream) {
        removeTrack(streamId, mediaType, stream);
    }

    /** A user's tracks came (published or subscribed): they are shown at the user's seat. */
    default void onUnpublished(String streamId, int mediaType, T stream) {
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

}
