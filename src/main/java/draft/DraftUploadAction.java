/*
 * Base class for uploading a video draft and reporting on it. upload casts the draft to
 * TougaoDraft and rejects drafts whose first attachment is missing or an image. Otherwise it hands
 * that attachment to VideoDraftUploader, whose callbacks lead either to the subclass's
 * onUploadResult or to stopping VideoDraftUploadService and calling onUploadFinished. currentDraft
 * holds the draft of the latest upload call, and the callbacks always report that field. The
 * notification, entry, click and post-result methods are helpers for subclasses. Notifications use
 * the same tag and id as DraftUploadTask, so each one replaces the last.
 */
package draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.util.List;

import org.json.JSONObject;

import app.live.model.StringPair;
import push.IntentFactory;
import tracking.EventLogger;

public abstract class DraftUploadAction {



    /**
     * Empty Handler subclass; the instance created for the handler field is bound to the Looper of
     * the thread that constructs the action, and failure callbacks post the service stop to it.
     */
    public static final class UiHandler extends Handler {

    }

    public ZhiyueApplication app;

    public ZhiyueModel model;

    public Context context;

    /**
     * Field initializers such as handler run before this body; the notification manager is fetched
     * from the given context, while app and model come from the application singleton.
     */
    public DraftUploadAction(Context context) {
        this.context = context;
        this.app = ZhiyueApplication.getInstance();
        model = app.getZhiyueModel();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Overwritten on every upload call and read inside the uploader callbacks, so a later upload
     * call changes which draft earlier callbacks report.
     */
    public TougaoDraft currentDraft;

    /**
     * failText followed by suffixText form the content text of a failed-upload notification in
     * showNotification.
     */
    public String failText = "上传失败";
    public String suffixText = "，点击进入草稿箱";

    public UiHandler handler = new UiHandler();

    public NotificationManager notificationManager;

    /**
     * Called with success false and empty strings when the draft has nothing to upload as video,
     * and with success true plus the uploader's image id and text otherwise; the video id is only
     * logged.
     */
    public abstract void onUploadResult(TougaoDraft draft, boolean success, String images, String text);

    /**
     * Hook run only on the failure path, right after the service stop is requested or posted; it
     * does nothing unless overridden.
     */
    public void onUploadFinished() {

    }

    public void upload(Draft draft) {
        if (draft == null) {
            return;
        }
        Logger.debug("VideoDraftAction", "upload type:" + draft.getPostText());
        // Any draft that is not a TougaoDraft throws ClassCastException here; drafts of the right
        // type are stored as currentDraft before the attachment check.
        TougaoDraft img = (TougaoDraft) draft;
        currentDraft = img;
        List<ImageDraftImpl> images = currentDraft.getImages();
        // Only a first attachment that exists and is not of image type goes on to the video
        // uploader; every other case reports failure at once.
        if (images == null || images.size() == 0 || images.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
            onUploadResult(currentDraft, false, "", "");
            return;
        }
        // Only the first attachment is uploaded, even when the draft holds several.
        new VideoDraftUploader(context, currentDraft.getImages().get(0), new VideoDraftUploader.UploadCallback() {
             @Override
             public void success(String imageId, String videoId, String text) {
                 Logger.debug("VideoDraftAction", "upload success  imageId: " + imageId + "   videoId: " + videoId + "    text: " + text);
                 onUploadResult(currentDraft, true, imageId, text);
             }

             @Override
             public void onFailure(String message) {
                 Logger.debug("VideoDraftAction", "upload fail:" + message);
                 // A non-empty failure message has the stop posted to the handler, while an empty
                 // one stops the service directly on the callback thread; in both cases
                 // onUploadFinished runs immediately after, so it can run before a posted stop.
                 if (!TextUtils.isEmpty(message)) {
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             VideoDraftUploadService.stopUploadService(context);
                         }
                     });
                 } else {
                     VideoDraftUploadService.stopUploadService(context);
                 }
                 onUploadFinished();
             }

             @Override
             public void progress(String path, double v) {
                 // Progress is only logged; no notification is updated from it.
                 Logger.debug("VideoDraftAction", "upload progress:" + path + "   v:" + v);
             }

         }).upload();
    }

    // status: 1 上传中，2 上传成功，3 上传失败
    public void showNotification(Draft draft, int status, String extra) {
        // The builder arrives with the post text as content and ongoing or auto-cancel set; each
        // branch below picks the icon, overwrites the content text and sets the title suffix. For
        // example, status 3 with reason "timeout" gives the title draft name plus the failed
        // string plus ":timeout".
        NotificationCompat.Builder builder = buildNotification(draft, status);

        String appendText = "";
        if (status == 3) {
            builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
            appendText = context.getString(R.string.notification_upload_failed);
            if (StringUtils.isNotBlank(draft.getReason())) {
                appendText += ":" + draft.getReason();
            }

            // Failure content text is fixed: failText and suffixText joined, without the draft's
            // text.
            builder.setContentText(failText + suffixText);
        } else if (status == 1) {
            builder.setSmallIcon(R.drawable.upload_gif3);
            appendText = app.getApplicationContext().getString(R.string.notification_uploading_progress);

            builder.setContentText("正在上传：" + draft.viewPostText());
        } else if (status == 2) {
            builder.setSmallIcon(R.drawable.post_success);

            // An extra of exactly "1" selects the waiting-for-verification success text; any other
            // value, including null, selects the plain success text.
            if (StringUtils.equals(extra, "1")) {
                appendText = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
            } else {
                appendText = context.getString(R.string.notification_uploadsuccess_post);
            }
            builder.setContentText(" 1 条上传成功");

            builder.setAutoCancel(true);
        }

        builder.setWhen(System.currentTimeMillis());
        // Title and ticker share the draft name followed by the status suffix chosen above.
        String titleText = draft.name() + appendText;
        builder.setContentTitle(titleText);
        builder.setTicker(titleText);
        // The fixed tag and id mean this replaces any earlier upload notification rather than
        // adding another.
        notificationManager.notify("10001", 10001, builder.build());
    }

    /**
     * Status 1 makes the notification ongoing and any other status auto-cancels it. Only status 3
     * gets a tap intent that opens the draft; the others get an empty Intent. Because request code
     * 10001 is reused with FLAG_UPDATE_CURRENT, the newest intent's extras replace those of any
     * earlier PendingIntent with that code.
     */
    public NotificationCompat.Builder buildNotification(Draft draft, int status) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app.getApplicationContext(), "cuttN1");
        builder.setContentText(draft.viewPostText());
        if (status == 1) {
            // 设置此标志后用户滑动将不能删除通知
            builder.setOngoing(true);
        } else {
            // 点击后自动删除通知
            builder.setAutoCancel(true);
        }
        Intent intent = new Intent();
        if(status == 3){
            intent = IntentFactory.createDraftIntent(app.getApplicationContext(), draft);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(app.getApplicationContext(), 10001,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    /**
     * A blank status skips the report entirely. A missing entry becomes "", and the feed id joins
     * the post id and issue id. For example, post "123" with issue "45" gives "123_45", and with
     * no issue id it gives just "123".
     */
    public void reportDraftEntry(TougaoDraft draft, String postId, String status){
        if(StringUtils.isBlank(status))
            return;

        String entry = "";
        if (TextUtils.isEmpty(draft.getEntry())) {
            entry = "";
        } else {
            entry = draft.getEntry();
        }

        String issueId = draft.getIssueId();
        String feedId = "";
        if (StringUtils.isNotBlank(issueId)) {
            feedId = postId + "_" + issueId;
        } else {
            feedId = postId;
        }
        new EventReporter().commitEntry(entry, feedId, "", status);
    }

    /**
     * Every path ends by stopping VideoDraftUploadService: directly when the draft has no show
     * type, or after the click commit returns, whatever its exception or result.
     */
    public void submitPost(TougaoDraft draft, String articleId) {
        String entry = "";
        String articleType = "";
        String articleid = "0";
        if (TextUtils.isEmpty(draft.getEntry())) {
            entry = "";
        } else {
            entry = draft.getEntry();
        }
        if (!TextUtils.isEmpty(draft.getShowType())) {
            articleType = draft.getShowType();
        } else {
            articleType = "";
        }
        // An empty or null article id is reported as "0".
        if (!TextUtils.isEmpty(articleId)) {
            articleid = articleId;
        } else {
            articleid = "0";
        }
        if (!TextUtils.isEmpty(draft.getShowType())) {
            new UserClickCommiter(ZhiyueApplication.getInstance()).commit("postbt", "3", entry, articleid, articleType,
                    new AsyncQuery.QueryCallback<ActionMessage>() {
                @Override
                public void onBegin() {

                }

                @Override
                public void handle(Exception exception, ActionMessage result, int token) {
                    VideoDraftUploadService.stopUploadService(context);
                }
            });
        } else {
            VideoDraftUploadService.stopUploadService(context);
        }
    }

    /**
     * 发帖结果提交
     *
     * @param sd_status 发帖结果
     */
    public void commitPostResult(String sd_cid, String sd_sjid, String sd_itid,
                                String sd_status) {
        // Builds an EventInfoBean with a source part (type and action) and a data part (clip,
        // subject, item, status), serializes it with Gson and commits it. Any exception is only
        // logged.
        try {
            EiDataBean ei = new EiDataBean();
            EiSourceBean s = new EiSourceBean();
            EventInfoBean e = new EventInfoBean();
            s.setbType("10000");
            s.setCe("post");// 动作事件含义
            e.setS(s);
            ei.setClipId(sd_cid);
            ei.setSubjectId(sd_sjid);// 内容ID
            ei.setItemId(sd_itid);
            ei.setStatus(sd_status);//发帖结果
            e.setD(ei);
            e.setT("900005");// 唯一事件ID
            Gson gson = new Gson();
            String data = gson.toJson(e);
            new EventReporter().commitEvent("1", "10008", data);
        } catch (Exception e) {
            Logger.error("VideoDraftAction", "commtiPostResult error ", e);
        }
    }

    /**
     * 发帖按钮点击行为上报
     */
    public void reportButtonClick(String feedId, String widgetStatus, String sidId) {
        // Reports only when a sticky StringPair is present and its second value equals feedId;
        // otherwise the method returns without reporting.
        try {
            StringPair stringPair = EventBus.getDefault().getStickyEvent(StringPair.class);
            if (stringPair == null) {
                return;
            }
            if (!stringPair.getSecond().equals(feedId)) {
                return;
            }
            // Removing the sticky event before reporting means one posted event yields at most one
            // click report.
            EventBus.getDefault().removeStickyEvent(StringPair.class);
            JSONObject sourceJson = new JSONObject();
            // putOpt leaves out a key whose value is null, so a null page or status is simply
            // absent from the JSON.
            sourceJson.putOpt("from_id", feedId);
            sourceJson.putOpt("page", sidId);

            JSONObject attrJson = new JSONObject();
            JSONObject widgetInfoJson = new JSONObject();
            widgetInfoJson.putOpt("widget_type", "BUTTON");
            widgetInfoJson.putOpt("widget_name", "post_button");
            widgetInfoJson.putOpt("widget_status", widgetStatus);

            attrJson.putOpt("widget_info", widgetInfoJson);

            // The widget info is nested under widget_info in the attributes, and the source
            // carries from_id and page.
            EventLogger.report("SHQ_R_1626328848301", "CLICK_WIDGET", sourceJson, attrJson);
        } catch (Exception e) {
            Logger.error("VideoDraftAction", "btnOnReport ReportUtils.report error ", e);
        }
    }

    /**
     * 发帖成功上报
     *
     * @param type 用图片还是视频发帖
     */
    public void reportPostSuccess(String type, String clipId, String articleId, String imageId,
                                   String videoId) {
        // Packs the post type into the source part and the clip, article, image and video ids into
        // the data part, then commits the Gson-serialized event. Failures are only logged.
        try {

            EiSourceBean s = new EiSourceBean();
            EventInfoBean e = new EventInfoBean();
            EiDataBean ei = new EiDataBean();
            e.setT("900038");// 唯一事件ID
            s.setCe("submit");// 动作事件含义
            // 自定义参数
            s.setType(type);
            ei.setClipId(clipId);
            ei.setItemId(articleId);
            ei.setImage(imageId);
            ei.setVideo(videoId);
            e.setD(ei);
            e.setS(s);
            Gson gson = new Gson();
            String messageData = gson.toJson(e);
            new EventReporter().commitEvent("1", "10023", messageData);
        } catch (Exception e) {
            Logger.error("VideoDraftAction", "postSuccessResultCommit error ", e);
        }
    }

}
