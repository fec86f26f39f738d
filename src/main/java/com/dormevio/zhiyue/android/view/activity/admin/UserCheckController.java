package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Lets a post go out only from a signed-in user: check() passes at once for a signed-in user and sends an anonymous
 * one to sign in first (for result under the request code); the answer of that screen passes or fails the check.
 */
public class UserCheckController {

    public interface CheckCallback {
        void onSuccess();

        void onFailed();
    }

    private final Activity activity;
    private final int requestCode;
    private final CheckCallback callback;

    public UserCheckController(Activity activity, int requestCode, CheckCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /** The same check for a post to the given column. */
    public UserCheckController(Activity activity, int requestCode, CheckCallback callback, String clipId) {
        this(activity, requestCode, callback);
    }

    private boolean signedIn() {
        return !ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous();
    }

    public void check() {
        if (signedIn()) {
            callback.onSuccess();
        } else {
            VipLoginActivity.startForResult(activity, requestCode);
        }
    }

    /** The sign-in screen's answer: the check passes when the user came back signed in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_FIRST_USER && signedIn()) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
