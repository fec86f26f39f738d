/*
 * Handles a tap on a ranking row's follow button and picks unfollow or follow from the row user's
 * current following flag. Anonymous users go to the login screen instead. Signed-in users either
 * confirm an unfollow in a dialog or send a follow request at once. Both callbacks then update
 * this same button and user record.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class FollowClickListener implements View.OnClickListener {
    public final MutualRankingAdapter adapter;
    public final VoUserMe me;
    public final TextView view;

    public FollowClickListener(MutualRankingAdapter adapter, VoUserMe me, TextView view) {
        this.adapter = adapter;
        this.me = me;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        //取消关注
        if (me.getFollowing() == 1) {
            if (adapter.zhiyueModel.isUserAnonymous()) {
                // The cast needs the adapter's mContext to be an Activity, and request code 1 is
                // passed when the login screen is launched.
                VipLoginActivity.startForResult(((Activity) adapter.mContext), 1);
            } else {
                //弹出取消关注选择确定提示框
                DialogUtils.showConfirmDialog(adapter.mContext,
                        (LayoutInflater) adapter.mContext
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        "确定要取消关注吗?", "", "确定", true,
                        new UnfollowConfirmListener(this));
            }
        }
        //关注
        else {
            if (adapter.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.startForResult(((Activity) adapter.mContext), 1);
            } else {
                // Following skips the confirmation. FollowCallback keeps this listener so it can
                // reach the button, the adapter and the user.
                new FollowRequest(
                        adapter.zhiyueModel).follow(me.getUserId(),
                        new FollowCallback(this));
            }
        }
    }
}
