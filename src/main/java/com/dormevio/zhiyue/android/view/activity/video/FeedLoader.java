/*
 * Declares a feed source interface: a list getter, a callback-driven fetch, and a position
 * notification hook.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

public interface FeedLoader {
	List<MixFeedItemBvo> loadItems();

	void fetchNext(LoadCallback loadCallback);

	void onPositionChanged(int position);

	interface LoadCallback {
		void success();
	}
}
