/*
 * Shows the help tags loaded in the background. A tap both sets RESULT_OK with the tag's id and
 * asks the activity below on the stack to post with that tag. The list view's adapter wraps the
 * tags field, so it shows whatever the load callback last put there. When the screen below is not
 * the question form, this screen finishes itself, so the result still reaches its caller.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

import activitystack.ActivityStack;
import cn.dorvavia.R;

/**
 * The last step of asking for help: the tags a question can be filed under, from the server. Tapping one posts the
 * question of the form beneath with that tag (the form closes this screen once the post has gone out) and answers
 * the tag's id.
 */
public class HelpTagSelectorActivity extends ZhiyueActivity {
    /**
     * Key of the tag id in the result intent; getTagId reads it back, so callers need not know the
     * key.
     */
    private static final String EXTRA_TAG_ID = "tagId";

    private final List<HelpTag> tags = new ArrayList<>();

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HelpTagSelectorActivity.class), requestCode);
    }

    public static String getTagId(Intent data) {
        // A screen that closes without a result can hand back no intent, so a null data gives a
        // null id rather than an exception.
        return data == null ? null : data.getStringExtra(EXTRA_TAG_ID);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_help_tag_selector);
        // The adapter wraps the tags list itself, so clearing and refilling that list and calling
        // notifyDataSetChanged updates the rows without a new adapter.
        final ArrayAdapter<HelpTag> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tags);
        ListView list = findViewById(R.id.lv_help_tags);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(tags.get(position)));
        new AsyncQuery<List<HelpTag>>() {
            @Override
            public void query(ResultBox box) throws Exception {
                box.result = ZhiyueApplication.getInstance().getZhiyueModel().helpTags();
            }
        }.setCallback(new AsyncQuery.QueryCallback<List<HelpTag>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, List<HelpTag> result, int count) {
                // On failure the list keeps its rows (none on the first load) and only a notice is
                // shown.
                if (error != null || result == null) {
                    notice(R.string.load_fail);
                    return;
                }
                tags.clear();
                tags.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }).execute();
    }

    private void choose(HelpTag tag) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TAG_ID, tag.getId()));
        // The form is taken as the activity just below this one on the stack. The result is set
        // first, so it is in place whichever way the screen closes.
        Activity form = ActivityStack.getInstance().getPreviousActivity();
        if (form instanceof HelpTougaoActivity) {
            ((HelpTougaoActivity) form).doPost(tag.getId());
        } else {
            finish();
        }
    }
}
