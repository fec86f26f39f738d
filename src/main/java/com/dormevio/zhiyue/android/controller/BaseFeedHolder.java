package com.dormevio.zhiyue.android.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

import cn.dorvavia.R;

/**
 * A row of a profile feed (a user's or a company's page). The adapter clears (or prepares) the row,
 * then binds one feed item to it; the row shows the item's line in its title view.
 */
public class BaseFeedHolder extends CommonListController.ItemHolder {

    protected final TextView titleView;
    protected String profileUid;
    protected MixFeedItemBvo item;

    public BaseFeedHolder(View view) {
        this.view = view;
        this.titleView = view.findViewById(R.id.feed_item_title);
    }

    /** The id of the user whose page the row is on. */
    public void setProfileUid(String profileUid) {
        this.profileUid = profileUid;
    }

    public void prepare(Context context, User user) {
        clear(context, user);
    }

    /** Drops what the row showed for an earlier item. */
    public void clear(Context context, User user) {
        item = null;
        if (titleView != null) {
            titleView.setText("");
        }
    }

    public void bind(Context context, MixFeedItemBvo item, User user) {
        this.item = item;
        if (titleView != null) {
            CharSequence text = textOf(item);
            titleView.setText(text == null ? "" : text);
        }
    }

    /** The row's line for the item: by default the title of the item's article. */
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getArticle() != null ? item.getArticle().getTitle() : null;
    }

    /** A tap on the row tells the listener the row's item (the personal page reports the click). */
    protected void setItemClickListener(final FeedItemBinder.ItemClickListener listener) {
        view.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.click(item);
            }
        });
    }
}
