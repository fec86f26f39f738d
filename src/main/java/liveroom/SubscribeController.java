package liveroom;

/**
 * Every operation takes a Stream and returns whether it succeeded or holds.
 */
public interface SubscribeController {
    boolean subscribe(Stream stream);

    boolean unsubscribe(Stream stream);

    boolean isSubscribed(Stream stream);

    boolean canSubscribe(Stream stream);
}
