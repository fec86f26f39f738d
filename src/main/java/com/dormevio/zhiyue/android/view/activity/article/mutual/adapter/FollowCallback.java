/*
 * Applies the result of a follow request to one ranking row. The row's follow button is disabled
 * while the request runs and re-enabled when it ends. On success the button label and the row's
 * user record both switch to followed; on failure a toast shows the reason.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;

public class FollowCallback extends FollowRequest.ActionCallback {
    public final FollowClickListener followListener;

    public FollowCallback(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onBegin() {
        followListener.view.setClickable(false);
    }

    @Override
    public void handle(Exception ex, ActionMessage m) {
        followListener.view.setClickable(true);

        // Success needs no exception and a response code of 0. The button and the model flag are
        // both set to 1, so a later rebind of the row shows the same state.
        if (ex == null && m.getCode() == 0) {
            followListener.adapter.setFollow(followListener.view, 1);
            followListener.me.setFollowing(1);
        } else {
            String errorInfo = followListener.adapter.mContext
                    .getString(R.string.error_unknown);
            // The message is chosen in order: a non-empty server message first, then the exception
            // message, then the generic string.
            if (ex != null) {
                errorInfo = ex.getMessage();
            }
            if (m != null && StringUtils.isNotEmpty(m.getMessage())) {
                errorInfo = m.getMessage();
            }
            ToastUtils2.showToast(followListener.adapter.mContext, errorInfo);
        }

    }
}
