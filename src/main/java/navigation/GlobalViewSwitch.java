package navigation;

import android.content.Intent;

/**
 * The app-wide broadcasts that tell open screens to redraw: a finished draft upload asks the
 * draft lists to refresh.
 */
public class GlobalViewSwitch {
    public static final String ACTION_REFRESH = "com.dormevio.zhiyue.android.action.REFRESH_DRAFTS";

    public static Intent createRefreshIntent() {
        return new Intent(ACTION_REFRESH);
    }
}
