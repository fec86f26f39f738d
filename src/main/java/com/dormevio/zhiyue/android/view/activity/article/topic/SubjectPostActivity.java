package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The form that posts to a topic (subject) of a clip, or to a vote. It is started for a result when
 * asked, with the topic's title and id, whether a picture is required and where the post comes from.
 */
public class SubjectPostActivity extends AppCompatActivity {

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
}
