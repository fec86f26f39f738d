/*
 * Uses a bare ListView as its content and titles the screen by the type extra. It then queries the
 * app model's API through AsyncQuery, sending userId and type as request parameters and reading
 * the answer as a FollowList. The callback turns the users into their names and shows them with a
 * simple one-line row adapter. An error, a null answer, or an answer that arrives after the screen
 * is finishing is logged, and the list stays empty.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiEndpoints;

/**
 * A user's fans (type "1") or the users the user follows (type "0"), by name, as the server lists
 * them.
 */
public class ProfileFollowActivity extends ZhiyueSlideActivity {

    private static final String TAG = "ProfileFollowActivity";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_TYPE = "type";

    /** The server's answer: the users of the list. */
    public static class FollowList {
        private List<User> users;

        public List<User> getUsers() {
            return users;
        }
    }

    private ListView listView;

    public static void start(Activity activity, String userId, String type) {
        activity.startActivity(new Intent(activity, ProfileFollowActivity.class)
                .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TYPE, type));
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        final String type = getIntent().getStringExtra(EXTRA_TYPE);
        // Any type other than "1", including a missing one, gets the following title.
        setTitle("1".equals(type) ? "粉丝" : "关注");
        final String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        new AsyncQuery<FollowList>() {
            @Override
            public void query(Result result) throws Exception {
                // Both extras are sent exactly as they came in the intent, so a missing userId or
                // type is passed on as null.
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api.call(
                        ApiEndpoints.userFollowsUrl(), false, FollowList.class, "userId", userId, "type", type);
            }
        }.setCallback(new AsyncQuery.QueryCallback<FollowList>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, FollowList list, int count) {
                // The isFinishing() check keeps an answer that arrives late from touching a screen
                // that is closing.
                if (error != null || list == null || isFinishing()) {
                    Logger.error(TAG, "follow list not loaded", error);
                    return;
                }
                List<String> names = new ArrayList<>();
                // A null users list gives an empty adapter, so the screen shows an empty list
                // rather than staying blank from an earlier load.
                if (list.getUsers() != null) {
                    for (User user : list.getUsers()) {
                        // One row per user, in the server's order; duplicates are kept.
                        names.add(user.getName());
                    }
                }
                // Each answer replaces the whole adapter rather than adding to it.
                listView.setAdapter(new ArrayAdapter<>(ProfileFollowActivity.this, android.R.layout.simple_list_item_1, names));
            }
        }).execute();
    }
}
