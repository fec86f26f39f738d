/*
 * Wraps one MixFeedItemBvo feed item, set in the constructor and returned unchanged by
 * getFeedItem.
 */
package app.live.model;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * Feed持有对象
 **/
public class FeedItemHolder {

    public MixFeedItemBvo feedItem;

    public FeedItemHolder(MixFeedItemBvo feedItem){
        this.feedItem = feedItem;
    }

    public MixFeedItemBvo getFeedItem(){
        return feedItem;
    }
}
