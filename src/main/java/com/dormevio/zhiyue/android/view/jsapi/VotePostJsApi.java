/*
 * Opens the post editor in vote mode for a vote passed from the web page and stores related data
 * in static fields: the post title, the topic name, and an optional list holding one mentioned
 * user built from JSON. It also reports a vote-post event whose action depends on whether the web
 * view sits inside the topic activity. The statics are reset at the start of doJsApi, so each call
 * replaces what the previous call left.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.json.GsonUtils2;

import com.dormevio.zhiyue.android.api.model.meta.vote.PostVoteBean;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转页面发表投票
 * @see VotePostJsApi#callBackToJs(WebView webView, String jsonData) 此方法未执行回调
 */
public class VotePostJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    public static int apiId = 7;

    public VotePostJsApi(Activity activity, WebView webView) {
        super("votePost", apiId);
        this.activity = activity;
        this.webView = webView;

    }

    @Override
    public void doJsApi() {
        postTitle = "";
        subjectName = "";

        // The list is cleared in place, which also empties it for every other reference to the
        // same object. It is replaced later only when the JSON names an issuer.
        if (atUsers != null){
            atUsers.clear();
        }
        String votefId = getFeedId();
        String voteName = getContent();
        String categoryId = getCategoryId();
        // Both the vote id and its name are required. Without them nothing is opened or reported,
        // but the title and topic statics stay reset.
        if (TextUtils.isEmpty(votefId) || TextUtils.isEmpty(voteName)) {
            return;
        }
        // When no activity is found, isTopicActivity keeps its value from the previous call.
        currentActivity = findActivity(webView);
        if (currentActivity != null) {
            // This is true only when the activity's class name plus "@" is a prefix of
            // topicActivityClass, which means the name must match the topic activity's class name
            // exactly; any other class, including a subclass, gives false.
            if (topicActivityClass.startsWith(currentActivity.getClass().getName() + "@")) {
                isTopicActivity = true;
            } else {
                isTopicActivity = false;
            }
            Logger.info("VotePostJsapi获取到的Activity是",""+ currentActivity);
        }
        // Reported before the editor opens; the post type parameter is sent as the isFans
        // argument.
        requestVote(votefId,getPostType());

        // 20004代表投票
        SubjectPostActivity.start(activity, null, categoryId, votefId, true, postLimit, false, null, false, "20004", pageType, null, voteName);
        String json = getJsonData();
        Logger.info("获取的json",json);
        postTitle = getTitle();
        String subject = getSubject();

        Logger.info("VotePostJsApi:subject",subject);
        // The literal strings "(null)" and "null" are treated as empty; for example, a subject of
        // "null" leaves subjectName as the empty string set at the top.
        if (!TextUtils.isEmpty(subject) && !subject.equals("(null)") && !subject.equals("null")) {
            subjectName = subject;
        }
        Logger.info("VotePostJsApi:subject",subjectName);
        if (!TextUtils.isEmpty(json)) {
            PostVoteBean bean = GsonUtils2.fromJson(json, PostVoteBean.class);
            // An issuer id of 0 counts as no issuer, so no mention list is built.
            if (bean != null && bean.getIssuerId() != 0) {
                AtUser user = new AtUser();
                user.setId(String.valueOf(bean.getIssuerId()));
                user.setName(bean.getName());
                // A new one-element list replaces the static each time an issuer is present.
                atUsers = new ArrayList<>();
                atUsers.add(user);
                Logger.info("VotePostJsApi:list.size()",atUsers.size() + "");

            }
        }
    }
    /**
     * context强转 防止投票的activity找不到的情况
     */
    public static Activity findActivity(View view) {
        if (view != null) {
            Context context = view.getContext();
            // Walks down through wrapper contexts until it reaches an Activity, so a view whose
            // context wraps the activity still resolves to it. A context that is not a wrapper
            // ends the loop and gives null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }
    //投票时的上报
    public final void requestVote(String pid,String isFans) {
        EventReporter eventReporter = new EventReporter();
        // The action is chosen from isTopicActivity, so this method has to run after doJsApi has
        // done the activity check. All the other arguments are fixed except the id and the fans
        // value.
        eventReporter.report(EventReporter.ActionPageType.TOPIC_DETAIL,
                isTopicActivity ? EventReporter.EventAction.POST_VOTE_IN_TOPIC : EventReporter.EventAction.POST_VOTE,
                EventReporter.ActionLabels.VOTE,
                EventReporter.ActionCodes.VOTE_POST,
                pid,
                EventReporter.ActionTarget.POST,
                "",
                isFans);
    }

    public String getJsonData() {
        return getApiParam(5);
    }

    public String getSubject() {
        return getApiParam(6);
    }

    public String getCategoryId() {
        return getApiParam(1);
    }

    public String getContent() {
        return getApiParam(2);
    }

    public String getFeedId() {
        return getApiParam(0);
    }

    public String getPostType() {
        return getApiParam(3);
    }

    public String getTitle() {
        return getApiParam(4);
    }

    /**
     * Passed to the editor as its limit argument.
     */
    public int postLimit = 300;
    public static String postTitle;
    //发布的话题名称
    public static String subjectName;
    public boolean isTopicActivity;
    //记录打开发帖页面的activity
    public Activity currentActivity;
    //投票的话题activity地址  a61f86c为TopicMainActivity这个activity的hashcode
    public String topicActivityClass = "com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity@a61f86c";
    public static List<AtUser> atUsers;
    /**
     * A static page type passed to the editor, shared by all instances.
     */
    public static String pageType = "page";
}
