package app.notify;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.RemoteViews;

/**
 * Colours the texts of a custom notification view so that they read on the system's notification
 * background: dark on a light theme, light on a night theme.
 */
public class NotificationStyleHelper {
    private static NotificationStyleHelper instance;
    private final int titleColor;
    private final int contentColor;

    private NotificationStyleHelper(Context context) {
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        titleColor = night ? Color.WHITE : Color.BLACK;
        contentColor = night ? Color.LTGRAY : Color.DKGRAY;
    }

    public static synchronized NotificationStyleHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStyleHelper(context.getApplicationContext());
        }
        return instance;
    }

    public NotificationStyleHelper applyTitleStyle(RemoteViews views, int viewId) {
        views.setTextColor(viewId, titleColor);
        return this;
    }

    public NotificationStyleHelper applyContentStyle(RemoteViews views, int viewId) {
        views.setTextColor(viewId, contentColor);
        return this;
    }
}
