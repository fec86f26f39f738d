package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;

/**
 * A job a company offers, as its page lists it to visitors: the job's title.
 */
public class JobItemViewHolder extends BaseFeedHolder {

    public JobItemViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getJob() == null ? null : item.getJob().getTitle();
    }
}
