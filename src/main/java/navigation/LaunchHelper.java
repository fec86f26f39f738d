/*
 * Starts the main navigation screen as a fresh task, throwing away the current back stack, and
 * passes on the source intent's extras, an optional link type and id, and any extra bundle. Keys
 * put later override earlier ones.
 */
package navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

/**
 * Opens the main screen anew after the app (city) changed: a fresh task on the main screen,
 * carrying the link the start was for, if any.
 */
public class LaunchHelper {
    public static final String EXTRA_LINK_TYPE = "linkType";
    public static final String EXTRA_LINK_ID = "linkId";

    /**
     * Extras go in three steps: the source intent's extras, then the link pair, then the given
     * bundle. On a repeated key the later step wins.
     */
    public static void launch(Activity activity, Application application, Intent source,
                              String linkType, String linkId, Bundle extras) {
        Intent intent = new Intent(application, FixNavActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed to empty
        // the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (source != null && source.getExtras() != null) {
            intent.putExtras(source.getExtras());
        }
        // The link id is written only when a link type is present; an empty type drops the id too,
        // even if it is non-null.
        if (StringUtils.isNotEmpty(linkType)) {
            intent.putExtra(EXTRA_LINK_TYPE, linkType);
            intent.putExtra(EXTRA_LINK_ID, linkId);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * Delegates unchanged to launch.
     */
    public static void startMain(Activity activity, Application application, Intent source,
                                 String linkType, String linkId, Bundle extras) {
        launch(activity, application, source, linkType, linkId, extras);
    }
}
