/*
 * Handles dismissal of that post-follow notification popup by reporting "notificationPopupClose"
 * through the owner's model, with the same extra arguments as the confirm path.
 */
package app.json;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class PopupDismissListener implements DialogUtils.DismissListener {

    public final FollowCallback callback;

    public PopupDismissListener(FollowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.clickListener.owner.model.onNotifyCommit("notificationPopupClose",
                "0", "1");
    }

}
