package web;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/** Opens a web address in the app's own browser screen (SimpleBorwser). */
public class WebPageLauncher {

    /** Opens url under the given title. */
    public static void launch(Activity activity, String url, String title) {
        SimpleBorwser.start(activity, title, url);
    }

    /**
     * Opens url under title; openFileAccess lets the page read local files, imgUrl is the header
     * image. A page that shares nothing and is not kept in the app opens the same way.
     */
    public static void openPage(Activity activity, String title, String url, boolean openFileAccess,
                                boolean shareable, String imgUrl, boolean inApp) {
        if (imgUrl != null) {
            SimpleBorwser.start(activity, title, url, 0, imgUrl);
        } else {
            SimpleBorwser.start(activity, title, url, openFileAccess);
        }
    }

    public static void openUrl(Activity activity, String title, String url, boolean openFileAccess,
                               boolean shareable, String imgUrl, boolean inApp) {
        openPage(activity, title, url, openFileAccess, shareable, imgUrl, inApp);
    }

    /** Opens url for a result: the page's answer comes back to activity under requestCode. */
    public static void open(Activity activity, String title, String url, int requestCode, boolean needCookie) {
        SimpleBorwser.startResult(activity, title, url, requestCode);
    }
}
