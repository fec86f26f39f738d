/*
 * Builds its own screen in code, with a search box above a list, then loads the column's hot
 * topics in the background. Two lists are kept: topics holds everything loaded, and shown holds
 * the filtered subset. Typing and the arrival of the load both call show() to rebuild the filter.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a topic of a column for a post: the column's topics (the hot list, as the posting screen
 * loads it), narrowed to those whose title holds what is typed. Tapping one answers its id as
 * RESULT_SEARCH_SUBJECT_ID.
 */
public class SubjectSearchActivity extends ZhiyueActivity {
    public static final String RESULT_SEARCH_SUBJECT_ID = "RESULT_SEARCH_SUBJECT_ID";
    private static final String EXTRA_CLIP_ID = "clipId";

    /**
     * Every topic loaded, unfiltered, replaced in full when the load returns.
     */
    private final List<TopicListBean> topics = new ArrayList<>();
    /**
     * The topics now listed, in the same order as the adapter's rows.
     */
    private final List<TopicListBean> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Every string contains the empty string, so all topics show until something is typed.
     */
    private String query = "";

    public static void startForResult(Activity activity, String clipId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SubjectSearchActivity.class).putExtra(EXTRA_CLIP_ID, clipId), requestCode);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("搜索话题");
        ListView list = new ListView(this);
        root.addView(search);
        root.addView(list);
        setContentView(root);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // show() keeps the adapter's rows in step with shown, so the clicked position picks
            // the tapped topic.
            setResult(RESULT_OK, new Intent().putExtra(RESULT_SEARCH_SUBJECT_ID, shown.get(position).getSubjectId()));
            finish();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces becomes empty and shows every topic again.
                query = s.toString().trim();
                show();
            }
        });
        final String clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        new AsyncQuery<TopicAttentionMain>() {
            @Override
            public void query(ResultBox box) throws Exception {
                // Only the topics this one request returns are ever searched; nothing loads more
                // later.
                box.result = ZhiyueApplication.getInstance().getZhiyueModel().subjectList("hot", 0, 20, clipId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<TopicAttentionMain>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, TopicAttentionMain result, int count) {
                // On an error or an empty response the list stays as it was, with no message. On
                // the first load that leaves it empty.
                if (error != null || result == null || result.getItems() == null) {
                    return;
                }
                // Clearing first keeps a second result from duplicating entries.
                topics.clear();
                topics.addAll(result.getItems());
                show();
            }
        }).execute();
    }

    /**
     * Rebuilds shown and the adapter together from topics, using a case-sensitive substring match
     * on the title. A null title counts as empty, so it matches only an empty query. Example: the
     * query "ab" keeps "Cab ride" but drops "AB test".
     */
    private void show() {
        shown.clear();
        adapter.clear();
        for (TopicListBean topic : topics) {
            String title = topic.getTitle() == null ? "" : topic.getTitle();
            if (title.contains(query)) {
                shown.add(topic);
                adapter.add(title);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
