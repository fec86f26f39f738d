/*
 * Applies the result of an unfollow request sent after the confirm dialog. It disables the row's
 * follow button while the request runs and re-enables it afterwards. On success it sets the button
 * and the user's following flag back to not followed. It reaches the button, adapter and user
 * through the confirm listener's FollowClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;

public class UnfollowCallback extends FollowRequest.ActionCallback {
    public final UnfollowConfirmListener confirmListener;

    public UnfollowCallback(UnfollowConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onBegin() {
        confirmListener.followListener.view.setClickable(false);
    }

    @Override
    public void handle(Exception ex, ActionMessage m) {
        confirmListener.followListener.view.setClickable(true);

        // Unlike the follow path, a missing response also counts as success when there is no
        // exception.
        if (ex == null && (m == null || m.getCode() == 0)) {
            confirmListener.followListener.adapter.setFollow(confirmListener.followListener.view, 0);
            confirmListener.followListener.me.setFollowing(0);
        } else {
            // Error text comes from the server message first, then the exception message, then the
            // generic string.
            String errorInfo = confirmListener.followListener.adapter.mContext
                    .getString(R.string.error_unknown);
            if (ex != null) {
                errorInfo = ex.getMessage();
            }
            if (m != null && StringUtils.isNotEmpty(m.getMessage())) {
                errorInfo = m.getMessage();
            }
            ToastUtils2.showToast(confirmListener.followListener.adapter.mContext, errorInfo);
        }
    }
}
