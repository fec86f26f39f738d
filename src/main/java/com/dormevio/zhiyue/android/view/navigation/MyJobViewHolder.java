package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * A job on the owner's own company page: its title, and "(已下线)" once it is closed (status other
 * than 0).
 */
public class MyJobViewHolder extends JobItemViewHolder {

    public MyJobViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        CharSequence title = super.textOf(item);
        return title == null || item.getJob().getStatus() == 0 ? title : title + "(已下线)";
    }
}
