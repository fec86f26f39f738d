/*
 * Starts a post from web content. It parses a clip and a post config from the JSON in params 1 and
 * 2 and saves both in the app model. It then opens an editor and posts a sticky FeedTabState
 * event. Param 0 "clip" opens the publish screen for the clip; any other type opens the subject
 * post screen.
 */
package app.jsapi2;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.eventbus.EventBus;
import app.live.model.FeedTabState;

public class PostApi extends JsApiBase {

    public final Activity activity;

    public PostApi(Activity activity) {
        super("po", 3);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String type = getApiParam(0);
        String clipJson = getApiParam(1);
        String articleConfigJson = getApiParam(2);
        try {
            // Malformed JSON is caught at the end and stops the call. A null or empty param makes
            // Gson return null instead of throwing.
            PostArticleConfigMeta postArticleConfigMeta = new Gson().fromJson(articleConfigJson, PostArticleConfigMeta.class);
            ClipMeta clipMeta = new Gson().fromJson(clipJson, ClipMeta.class);
            ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
            //存到本地 然后进入文章编辑界面
            model.getAppClips().addClipMeta(clipMeta);

            // A config without a positive clip id stops here, before any screen opens or any event
            // is posted.
            if (postArticleConfigMeta == null || postArticleConfigMeta.getClipId() <= 0)
                return;
            model.addPostArticleConfigMeta(postArticleConfigMeta);
            if ("clip".equals(type)) {
                try {
                    TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", PublishActivityFactory.DEFAULT_PUBLISH_OPTION, null);
                    PublishActivityFactory.startForClip(activity, draft, postArticleConfigMeta.getClipId() + "", "", 302);
                } catch (JsonFormaterException e) {
                    e.printStackTrace();
                }
            } else {
                SubjectPostActivity.start(activity, null, null, postArticleConfigMeta.getClipId() + "", true, 300, false, null, false, "20004", "page", null);
            }
            // Because the event is sticky, a subscriber that registers later still receives this
            // clip's tab state.
            EventBus.getDefault().postSticky(new FeedTabState(3, 5, -1, postArticleConfigMeta.getClipId() + "", ""));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
