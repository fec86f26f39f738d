package launcher;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/** Opens an address in the app's own browser, under the given title. */
public final class UrlLauncher {

    private UrlLauncher() {
    }

    /** A blank address opens nothing. */
    public static void open(Activity activity, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SimpleBorwser.start(activity, title, url);
    }
}
