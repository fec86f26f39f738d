package liveroom;

/**
 * The state of a user's media that the room's bottom bar shows: camera on or off, which camera,
 * and the mic's state. {@link Stream} holds it.
 */
public interface LiveMediaState {

    int getCameraState();

    int getCameraType();

    int getMicState();
}
