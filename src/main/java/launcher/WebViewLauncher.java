package launcher;

import android.app.Activity;

/** Opens a web page (the invitation page and the like) in the app's own browser. */
public final class WebViewLauncher {

    private WebViewLauncher() {
    }

    public static void open(Activity activity, String url, String title) {
        UrlLauncher.open(activity, title, url);
    }
}
