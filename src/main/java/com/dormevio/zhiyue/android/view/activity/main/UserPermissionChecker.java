package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

/** What the signed-in user may do on the main screen. */
public final class UserPermissionChecker {

    private UserPermissionChecker() {
    }

    /** Articles (unlike posts) are published by the app's administrators only. */
    public static boolean hasPublishPermission(ZhiyueModel model) {
        User user = model == null ? null : model.getUser();
        return user != null && !user.isAnonymous() && user.isAdmin();
    }
}
