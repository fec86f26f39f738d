package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The section of a personal page that shows the things the user sells: its heading, with the user's name.
 */
public class SellItemsViewHolder extends BaseFeedHolder {

    protected final Activity activity;
    protected User user;

    public SellItemsViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void bind(Context context, MixFeedItemBvo item, User user) {
        if (user != null) {
            this.user = user;
        }
        super.bind(context, item, user);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return user == null || user.getName() == null ? "二手交易" : user.getName() + "的二手交易";
    }
}
