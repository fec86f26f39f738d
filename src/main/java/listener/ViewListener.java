package listener;

/**
 * What listens to a view held in an app.state.ViewState (the holder keeps it beside the view and its
 * enabled and selected flags).
 */
public interface ViewListener {
}
