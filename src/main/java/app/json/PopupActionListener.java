/*
 * Handles the confirm button of the notification popup shown after a successful follow: it reports
 * "notificationPopupOpen" and opens the system notification settings from the same activity.
 */
package app.json;

import android.view.View;

import com.dormevio.zhiyue.android.utils.NotificationSettingsUtils;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class PopupActionListener implements DialogUtils.DialogClickListener {

    public final FollowCallback callback;

    public PopupActionListener(FollowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.clickListener.owner.model.onNotifyCommit("notificationPopupOpen",
                "0", "1");
        NotificationSettingsUtils.openSettings(callback.clickListener.activity);
    }
}
