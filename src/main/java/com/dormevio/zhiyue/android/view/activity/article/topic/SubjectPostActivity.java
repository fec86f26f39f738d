package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.PostArticleActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.jsapi.VotePostJsApi;

import cn.dorvavia.R;

/**
 * The form that posts to a topic (subject) of a clip, or to a vote. It is started for a result when
 * asked, with the topic's title and id, whether a picture is required and where the post comes from.
 * It is the app's post form for the clip: the post is filed under the topic (the draft's issueId) with
 * its entry, and its text starts with the topic's title ("#topic#"). A vote's form (opened by
 * VotePostJsApi) takes the vote's post title, names its topic and mentions its issuer, under the vote's
 * name. A topic that must have a picture refuses a post without one. Once posted it answers RESULT_OK.
 */
public class SubjectPostActivity extends PostArticleActivity {

    public static void start(Activity activity, String title, String subjectId, String clipId, boolean forResult, int requestCode,
                             boolean mustHaveImage) {
        start(activity, title, subjectId, clipId, forResult, requestCode, mustHaveImage, null, false, null, null, null, null);
    }

    public static void start(Activity activity, String title, String subjectId, String clipId, boolean forResult, int requestCode,
                             boolean mustHaveImage, String atUsers, boolean anonymous, String entry, String source, String extra) {
        start(activity, title, subjectId, clipId, forResult, requestCode, mustHaveImage, atUsers, anonymous, entry, source, extra, null);
    }

    public static void start(Activity activity, String title, String subjectId, String clipId, boolean forResult, int requestCode,
                             boolean mustHaveImage, String atUsers, boolean anonymous, String entry, String source, String extra,
                             String voteName) {
        Intent intent = new Intent(activity, SubjectPostActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("mustHaveImage", mustHaveImage);
        intent.putExtra("atUsers", atUsers);
        intent.putExtra("anonymous", anonymous);
        intent.putExtra("entry", entry);
        intent.putExtra("source", source);
        intent.putExtra("extra", extra);
        intent.putExtra("voteName", voteName);
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String voteName = intent.getStringExtra("voteName");
        boolean vote = !TextUtils.isEmpty(voteName);
        String topic = vote && !TextUtils.isEmpty(VotePostJsApi.subjectName) ? "#" + VotePostJsApi.subjectName + "#"
                : intent.getStringExtra("title");
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(topic) ? "" : topic + " ");
        TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, vote ? VotePostJsApi.postTitle : "",
                intent.getStringExtra("entry"), null);
        if (vote && VotePostJsApi.atUsers != null) {
            for (AtUser user : VotePostJsApi.atUsers) {
                text.append('@').append(user.getName()).append(' ');
            }
            draft.setAtUsers(VotePostJsApi.atUsers);
        }
        draft.setPostText(text.toString());
        draft.setIssueId(intent.getStringExtra("subjectId"));
        if (intent.getBooleanExtra("anonymous", false)) {
            draft.setIsAnonymity("1");
        }
        try {
            intent.putExtras(PublishActivityFactory.postForm(this, "post", draft, intent.getStringExtra("clipId")));
        } catch (JsonFormaterException e) {
            notice(R.string.load_data_failed);
        }
        super.onCreateImpl(savedInstanceState);
        if (vote) {
            TextView header = findViewById(R.id.header_title);
            header.setVisibility(View.VISIBLE);
            header.setText(voteName);
        }
    }

    /** A topic that must have a picture refuses the post until one is added; a vote's feed, no column of the app, posts as it is. */
    @Override
    public void btnDoPost(View view) {
        ListAdapter pictures = ((GridView) findViewById(R.id.grid_post_img)).getAdapter();
        if (getIntent().getBooleanExtra("mustHaveImage", false)
                && (pictures == null || pictures.isEmpty() || pictures.getItem(0) == null)) {
            notice("请添加照片");
            return;
        }
        if (ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip(getIntent().getStringExtra("clipId")) == null) {
            doPost();
        } else {
            super.btnDoPost(view);
        }
    }
}
