/*
 * Declares four callbacks, each receiving one event as a plain Object.
 */
package app.json;

public interface EventSubscriber {
	public void onEvent(Object event);

	public void onEventBackgroundThread(Object event);

	public void onEventAsync(Object event);

	public void onEventMainThread(Object event);
}
