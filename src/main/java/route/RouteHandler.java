package route;

import java.util.Map;

/** Opens the screen of a route (see com.wellatro.xpage.XPage) with the caller's parameters. */
public interface RouteHandler {
    void handle(Map<String, ?> params);
}
