package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

import json.JsonSerializer;

/**
 * Opens the posting screens: the post form ({@code PostArticleActivity}) for posts to a clip, drafts,
 * contributions, second-hand items and edited articles, and the question form
 * ({@code HelpTougaoActivity}) for asking for help. The draft goes along as JSON; the screens read the
 * clip, draft, tag and media kind back with the getters here.
 */
public class PublishActivityFactory {

    static final String POST_FORM = "com.dormevio.zhiyue.android.view.activity.admin.PostArticleActivity";
    static final String HELP_FORM = "com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity";

    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_DRAFT = "draft";
    static final String EXTRA_TAG_ID = "tagId";
    static final String EXTRA_VIDEO_CLIP = "isVideoClip";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_KIND = "kind";

    /** The publish option of a post that sets none. */
    public static final String DEFAULT_PUBLISH_OPTION = "0";

    /** Where the last post was started from, reported with posts started by pages. */
    public static String publishSource = "";

    public static String getClipId(Intent intent) {
        return intent.getStringExtra(EXTRA_CLIP_ID);
    }

    public static String getDraftJson(Intent intent) {
        return intent.getStringExtra(EXTRA_DRAFT);
    }

    public static boolean hasTagId(Intent intent) {
        return !TextUtils.isEmpty(intent.getStringExtra(EXTRA_TAG_ID));
    }

    public static String getTagId(Intent intent) {
        return intent.getStringExtra(EXTRA_TAG_ID);
    }

    /** -1 when not given, 0 for a picture clip, 1 for a video clip. */
    public static int getIsVideoClip(Intent intent) {
        return intent.getIntExtra(EXTRA_VIDEO_CLIP, -1);
    }

    public static void startPublish(Activity activity, TougaoDraft draft, String publishParam, String tagId) throws JsonFormaterException {
        startPublish(activity, draft, publishParam, tagId, -1);
    }

    public static void startPublish(Activity activity, TougaoDraft draft, String clipId, String tagId, int requestCode)
            throws JsonFormaterException {
        Intent intent = postForm(activity, "post", draft, clipId);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        start(activity, intent, requestCode);
    }

    /** Opens the post form for a clip a page chose. */
    public static void startPublish(Activity activity, String appId, ClipMeta clip) {
        Intent intent = new Intent().setClassName(activity, POST_FORM);
        intent.putExtra(EXTRA_KIND, "post");
        intent.putExtra(EXTRA_CLIP_ID, clip == null ? appId : clip.getId());
        activity.startActivity(intent);
    }

    public static void startClipPublish(Activity activity, TougaoDraft draft, String clipId, int requestCode) throws JsonFormaterException {
        start(activity, postForm(activity, "post", draft, clipId), requestCode);
    }

    public static void startForClip(Activity activity, TougaoDraft draft, String clipId, String tagId, int requestCode)
            throws JsonFormaterException {
        startPublish(activity, draft, clipId, tagId, requestCode);
    }

    public static void startSecondHandPublish(Activity activity, SecondHandTougaoDraft draft, int requestCode) throws JsonFormaterException {
        start(activity, postForm(activity, "secondHand", draft, null), requestCode);
    }

    /** Opens the post form with a text already written. */
    public static void startWithContent(Activity activity, TougaoDraft draft, String content) throws JsonFormaterException {
        Intent intent = postForm(activity, "post", draft, null);
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivity(intent);
    }

    public static void startContribution(Activity activity, TougaoDraft draft) throws JsonFormaterException {
        activity.startActivity(postForm(activity, "contribution", draft, null));
    }

    /** Opens an article for editing. */
    public static void startArticle(Activity activity, ArticleDraft draft) throws JsonFormaterException {
        activity.startActivity(postForm(activity, "article", draft, null));
    }

    /** Opens the question form of a help clip; isVideoClip says whether it takes videos (1) or pictures (0). */
    public static void startHelpPublish(Activity activity, TougaoDraft draft, String clipId, int isVideoClip, int requestCode)
            throws JsonFormaterException {
        Intent intent = new Intent().setClassName(activity, HELP_FORM);
        intent.putExtra(EXTRA_DRAFT, toJson(draft));
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_VIDEO_CLIP, isVideoClip);
        start(activity, intent, requestCode);
    }

    public static Intent postForm(Context context, String kind, Object draft, String clipId) throws JsonFormaterException {
        Intent intent = new Intent().setClassName(context, POST_FORM);
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_DRAFT, toJson(draft));
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        return intent;
    }

    private static String toJson(Object draft) throws JsonFormaterException {
        try {
            return JsonSerializer.toJson(draft);
        } catch (RuntimeException e) {
            throw new JsonFormaterException();
        }
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
