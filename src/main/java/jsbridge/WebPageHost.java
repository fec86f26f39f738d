package jsbridge;

import app.api.ApiEndpoints;

/**
 * Where the app's web pages (PageUrls) are served from.
 */
public class WebPageHost {

    public static String getBaseUrl() {
        return ApiEndpoints.atlasBase;
    }
}
