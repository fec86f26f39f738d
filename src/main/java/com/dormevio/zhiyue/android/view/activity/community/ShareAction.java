package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.dorvavia.R;

/**
 * Binds a share channel's account (a vendor such as a micro-blog) before sharing to it. The vendors'
 * sign-in services cannot be reached here: binding tells the user so, and no bind result comes back.
 */
public class ShareAction {

    public static final int REQUEST_VENDER_BIND = 0x5302;

    public static void startVenderBind(Activity activity, String channelId, int shareFlag, int from, int type) {
        Toast.makeText(activity, R.string.coreview_vender_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** Whether the result is a successful bind, after which the share may go on. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, ShareInfo shareInfo,
                                               int optionA, int optionB, int optionC) {
        return requestCode == REQUEST_VENDER_BIND && resultCode == Activity.RESULT_OK && shareInfo != null;
    }
}
