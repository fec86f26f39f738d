package holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;

/**
 * A main screen stand-in for callers that are not the main screen (a tab, a JS API, the tag filter):
 * a feed that the menu would reload in place is opened instead in a feed screen of its own, the clip's
 * feed narrowed to the tag when one is given.
 */
public class ActivityHolder implements IReLoadableMainActivity {

    public final Context context;

    public ActivityHolder(Context context) {
        this.context = context;
    }

    @Override
    public void reloadFeed(int showType, String name, DataType dataType, String dataId, String tag, Object sort,
                           int subType, Object lbs, boolean fromCache, boolean skipContribCheck, Object tags,
                           boolean keepTitle, Object params) {
        startClipFeed(showType, name, dataType, dataId, tag, sort, subType, lbs, fromCache, skipContribCheck, tags,
                keepTitle, params, null, null);
    }

    /**
     * Opens the clip's feed; a link's tag name, when there is one, titles it instead of the clip's name.
     * The article id is the linked article the feed was reached from; the feed screen lists the tag's
     * items and needs no more of it.
     */
    public void startClipFeed(int showType, String name, DataType dataType, String clipId, String tag, Object sort,
                              int subType, Object lbs, boolean fromCache, boolean skipContribCheck, Object tags,
                              boolean keepTitle, Object params, String articleId, String tagName) {
        startFeed(clipId, tag, tagName != null && !tagName.isEmpty() ? tagName : name);
    }

    /**
     * Opens the feed of the meta's clip narrowed to one tag (a tag picked in the clip's tag filter). A
     * null meta (its extra missing or unreadable) still opens the tag's feed, with no clip id.
     */
    public void open(MainMeta mainMeta, String tagId, String name, boolean fromFilter) {
        startFeed(mainMeta == null ? null : mainMeta.getClipId(), tagId, name);
    }

    private void startFeed(String clipId, String tagId, String title) {
        Intent intent = new Intent(context, KeyWordFeedActivity.class);
        intent.putExtra(KeyWordFeedActivity.CLIPID, clipId);
        intent.putExtra(KeyWordFeedActivity.CATEGORYID, tagId);
        intent.putExtra(KeyWordFeedActivity.NAME, title);
        intent.putExtra(KeyWordFeedActivity.TYPE, "");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
