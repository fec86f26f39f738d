/*
 * Callback reporting a camera switch's result or its error text.
 */
package liveroom;

public interface CameraSwitchListener {
    void onCameraSwitchDone(boolean inited, boolean isFrontCamera);

    void onCameraSwitchError(String errorDescription);
}
