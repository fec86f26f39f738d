package capture;

/**
 * The two buttons shown after a capture: keep it or take it again.
 */
public interface CaptureTypeListener {

    void confirm();

    void cancel();
}
