package liveroom;

/**
 * BaseLiveRoom passes the stream's getFrameRate() value as mediaType.
 */
public interface MergeListener<T> {
    void onStreamAdded(String streamId, int mediaType, T stream);

    void onStreamRemoved(String streamId, int mediaType, T stream);

    void onMergeStart();

    void onMergeStop();




}
