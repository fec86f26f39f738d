/*
 * Offers a single static track entry point that takes an event name.
 */
package app.config;

public class EventTracker {
    public static void track(String eventName) {
    }
}
