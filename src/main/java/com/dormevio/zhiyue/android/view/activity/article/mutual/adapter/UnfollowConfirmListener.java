/*
 * Runs when the user confirms the unfollow dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class UnfollowConfirmListener implements DialogUtils.DialogClickListener {
    public final FollowClickListener followListener;

    public UnfollowConfirmListener(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onClick(View v) {
        // Sends an unfollow request for the row's user, with an UnfollowCallback that updates the
        // same follow button and user record.
        new FollowRequest(followListener.adapter.zhiyueModel).unfollow(followListener.me.getUserId(),
                new UnfollowCallback(this));
    }
}
