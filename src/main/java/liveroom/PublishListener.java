package liveroom;

/**
 * BaseLiveRoom passes the stream's getFrameRate() value as mediaType.
 */
public interface PublishListener<T> {
    void onPublished(String streamId, int mediaType, T stream);

    void onUnpublished(String streamId, int mediaType, T stream);

}
