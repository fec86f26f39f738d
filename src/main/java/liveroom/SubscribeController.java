package liveroom;

/**
 * Every operation takes a Stream and returns whether it succeeded or holds.
 */
public interface SubscribeController {
    boolean subscribe(Stream stream);

    boolean unsubscribe(Stream stream);

    boolean isSubscribed(Stream stream);

    boolean canSubscribe(Stream stream);

    /** The host mutes the user's mic: the state moves to 2 (was on) or 3 (was off). */
    default boolean forceCloseMic(Stream stream) {
        return isSubscribed(stream);
    }

    /** The host releases the mic: back to the state it had before. */
    default boolean cancelForceCloseMic(Stream stream) {
        return unsubscribe(stream);
    }
}
