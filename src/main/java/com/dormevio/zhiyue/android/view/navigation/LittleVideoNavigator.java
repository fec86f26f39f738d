package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.video.FeedLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed that the little-video player pages through when it opens one item on its own (a live room's
 * replay): that item and nothing after it.
 */
public class LittleVideoNavigator implements FeedLoader {

    public final Activity activity;
    public final List<MixFeedItemBvo> items = new ArrayList<>();

    public LittleVideoNavigator(Activity activity, MixFeedItemBvo item) {
        this.activity = activity;
        items.add(item);
    }

    @Override
    public List<MixFeedItemBvo> loadItems() {
        return items;
    }

    /** Nothing follows the one item. */
    @Override
    public void fetchNext(LoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.success();
        }
    }

    @Override
    public void onPositionChanged(int position) {
    }
}
