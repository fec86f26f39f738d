package pop;

import android.app.Activity;

import manager.GuidePopupManager;

/** The popup that invites the user to subscribe to a column: the guide popup under the name the list screens use. */
public class SubscribePop extends GuidePopupManager {

    public SubscribePop(Activity activity) {
        super(activity);
    }
}
