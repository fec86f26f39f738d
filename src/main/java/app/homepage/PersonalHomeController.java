/*
 * Builds a user's personal page in the activity's header container: a new ListView whose adapter
 * holds the user's header and the posts. loadData fetches one page of posts off the main thread
 * through AsyncQuery, keyed by the offset string the previous answer returned. On the answer, the
 * rows list is cleared for a first page or kept and extended for a later one, and the whole list
 * is handed to the adapter. next is shared between calls, so each later page depends on the last
 * answer that arrived.
 */
package app.homepage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

/**
 * The body of a user's personal page: the user's header over the posts the user published (ProfileActivitiesAdapter's
 * rows), loaded page by page through the model.
 */
public class PersonalHomeController {

    private static final String TAG = "PersonalHomeController";

    private final Activity activity;
    private final ProfileActivitiesAdapter adapter;
    private final List<MixFeedItemBvo> rows = new ArrayList<>();
    private String userId;
    /**
     * The offset for the next page: "0" starts the list, and null or "-1" from the server means no
     * more pages.
     */
    private String next = "0";

    public PersonalHomeController(Activity activity, View root, String userId, String type, User user,
                                  boolean sendAsFinish, String itemId, int showTab) {
        this.activity = activity;
        this.userId = userId;
        ViewGroup body = activity.findViewById(R.id.personal_home_page_header);
        // The container is emptied first, so building the page again does not stack a second list.
        body.removeAllViews();
        boolean isMe = ZhiyueApplication.getInstance().getZhiyueModel().isMe(userId);
        PersonalHomePageHeaderView header = new PersonalHomePageHeaderView(activity, user, isMe);
        header.bindUser(user);
        // The adapter starts with no posts; rows reach it only through setItems after a load.
        adapter = new ProfileActivitiesAdapter(activity, new ArrayList<>(), header, user, isMe);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        body.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Page 0 (or a refresh) starts the list again; a later page follows the last one loaded. */
    public void loadData(final int page, final boolean refresh) {
        final boolean first = page == 0 || refresh;
        final String offset = first ? "0" : next;
        // Page 2 without refresh while next is "-1" returns here with no request, but page 0 or a
        // refresh always asks with "0".
        if (offset == null || "-1".equals(offset)) {
            return;
        }
        new AsyncQuery<MixFeedBvo>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().userPosts(userId, offset);
            }
        }.setCallback(new AsyncQuery.QueryCallback<MixFeedBvo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, MixFeedBvo posts, int count) {
                // On an error, an empty answer or a closing screen the result is dropped, leaving
                // rows and next as they were so the same page can be asked for again.
                if (error != null || posts == null || activity.isFinishing()) {
                    Logger.error(TAG, "posts not loaded", error);
                    return;
                }
                // Only a first load throws away the earlier rows; a later page appends to them.
                if (first) {
                    rows.clear();
                }
                // The cursor is taken from the answer even when it carries no articles.
                next = posts.getNext();
                if (posts.getArticles() != null) {
                    rows.addAll(posts.getArticles());
                }
                adapter.setItems(rows);
            }
        }).execute();
    }

    public void refreshData() {
        loadData(0, true);
    }
}
