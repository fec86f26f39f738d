package app.live.model;

/** Posted on the event bus when the user has signed out. */
public class LogoutEvent {
}
