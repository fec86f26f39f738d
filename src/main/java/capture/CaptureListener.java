package capture;

/**
 * What the capture button reports: a tap (take a picture), a hold that starts recording, a
 * release (the recorded length), a hold too short to count, and a zoom drag.
 */
public interface CaptureListener {

    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);
}
