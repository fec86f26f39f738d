package com.dormevio.zhiyue.android.controller;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/** A feed row's holder, kept as the row view's tag: the item the row shows. */
public interface ListItemHolder {
    MixFeedItemBvo getFeedItem();
}
