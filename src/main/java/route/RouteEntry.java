package route;

/** A route: its path, its kind ("native" for a screen of the app) and what opens it. */
public class RouteEntry {
    public final String path;
    public final String type;
    public final RouteHandler handler;

    public RouteEntry(String path, String type, RouteHandler handler) {
        this.path = path;
        this.type = type;
        this.handler = handler;
    }
}
