package feedlist;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Readies a feed list for its rows: an item that an earlier page already holds (same item id) is dropped,
 * so appending a page that overlaps the one before shows each item once.
 */
public final class FeedListPreprocessor {
    private FeedListPreprocessor() {
    }

    public static void prepare(List<MixFeedItemBvo> list) {
        if (list == null) {
            return;
        }
        Set<String> seen = new HashSet<>();
        for (Iterator<MixFeedItemBvo> it = list.iterator(); it.hasNext(); ) {
            MixFeedItemBvo item = it.next();
            if (item != null && item.getItemId() != null && !seen.add(item.getItemId())) {
                it.remove();
            }
        }
    }
}
