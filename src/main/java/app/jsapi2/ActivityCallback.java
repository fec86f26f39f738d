/*
 * Lets a JS API object receive its hosting Activity once that Activity is available.
 */
package app.jsapi2;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityReady(Activity activity);
}
