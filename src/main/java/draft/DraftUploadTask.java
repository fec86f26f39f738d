/*
 * Runs one draft upload in the background while keeping the draft manager, the status-bar
 * notification and the app badge in step with it. execute shows an uploading notification and
 * registers the draft with DraftManager. When the network is up, it submits through uploadByType,
 * retrying once, and lets handleResult judge the reply. Success marks status 2, notifies and
 * broadcasts a refresh. Each failure path stores a reason on the draft, marks status 3 and
 * notifies. All notifications share one tag and id, and their text and the badge count use the
 * manager's pending count.
 */
package draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.controller.BadgeRequestFactory;

import app.util.DeviceInfo;
import navigation.GlobalViewSwitch;
import push.IntentFactory;
import app.analytics.Analytics;

public class DraftUploadTask
        extends BackgroundTask {

    public Context context;
    public ZhiyueModel model;
    public Draft draft;
    /**
     * Receives the draft and its status updates (2 success, 3 failure) and supplies the pending
     * count shown in notifications and the badge.
     */
    public DraftManager callback;
    public NotificationManager notificationManager;
    public DeviceInfo network;
    /**
     * Only decides whether the upload-started analytics event is sent.
     */
    public boolean showToast;

    public DraftUploadTask(ZhiyueModel model, Draft draft, Context context, DraftManager callback,
                           NotificationManager notificationManager, boolean showToast,
                           DeviceInfo network) {
        this.model = model;
        this.draft = draft;
        this.context = context;
        this.callback = callback;
        this.notificationManager = notificationManager;
        this.showToast = showToast;
        this.network = network;
    }

    @Override
    public void execute() {
        // The draft's post text doubles as the analytics label for the start and success events.
        String site = draft.viewPostText();
        if (showToast) {
            Analytics.uploadStarted(context, site);
        }

        // Clears any earlier upload notification before the uploading one is posted.
        notificationManager.cancel("10001", 10001);
        // This progress notification reads the pending count before the draft is added on the next
        // line.
        notifyProgress(draft, 1, "");
        callback.addDraft(draft);

        boolean result;
        if (network.isNetworkAvailable()) {
            // 首次提交失败时重试一次
            ActionMessage message = uploadByType();
            // At most two attempts: a null reply or non-zero code triggers one retry, and the
            // second reply is judged even if it also fails.
            if (message == null || message.getCode() != 0) {
                message = uploadByType();
            }
            result = handleResult(message, site);
        } else {
            setFailReason("无法连接到网络，请检查网络配置");
            result = false;
        }

        // Both a failed reply and a missing network reach here with the reason already set on the
        // draft.
        if (!result) {
            Analytics.uploadFailed(context, draft.getReason());
            callback.updateUploadStatus(draft, 3);
            finishUpload(draft, 3, "");
        }
    }

    /**
     * 根据不同的草稿类型：用不同的方法向服务器提交
     */
    public final ActionMessage uploadByType() {
        if (draft instanceof ArticlePostDraft) {
            return new ArticleContribSubmitter(model).submit(draft);
        } else if (draft instanceof ArticleDraft) {
            return new ArticleDraftPublisher(model).submit(draft);
        } else if (draft instanceof PostDraft) {
            return new PostDraftUploader(model).submit(draft);
        } else if (draft instanceof AudioCommentDraft) {
            // The audio submitter returns a comment rather than a message, so a non-null comment
            // maps to code 0 and null maps to -1.
            ArticleComment comment = new AudioCommentSubmitter(model).submit(draft);
            if (comment != null) {
                return new ActionMessage(0, "上传成功");
            }

            return new ActionMessage(-1, "上传失败");
        } else if (draft instanceof TextCommentDraft) {
            return new TextCommentUploader(model).submit(draft);
        } else if (draft instanceof TextImageCommentDraft) {
            return new TextImageCommentUploader(model).submit(draft);
        } else if (draft instanceof SecondHandTougaoDraft) {
            return new SecondHandTougaoUploader(model).submit(draft);
        } else if (draft instanceof TougaoDraft) {
            return new TougaoUploader(model).submit(draft);
        }

        // An unmatched draft type yields code -1, whose message becomes the draft's fail reason.
        return new ActionMessage(-1, "未定义处理方法");
    }

    /**
     * Shared by success and failure: posts the final notification, then broadcasts the refresh
     * intent.
     */
    public final void finishUpload(Draft draft, int status, String extra) {
        notifyProgress(draft, status, extra);
        sendRefreshBroadcast();
    }

    /**
     * Returns true only for a non-null reply with code 0. Otherwise it records the server message,
     * or a fixed text for a null reply, as the reason and leaves the failure handling to execute.
     */
    public final boolean handleResult(ActionMessage message, String site) {
        if (message != null) {
            if (message.getCode() == 0) {
                callback.updateUploadStatus(draft, 2);
                Analytics.uploadSucceeded(context, site);
                // The reply's extra reaches notifyProgress, where "1" selects the
                // waiting-for-verification title.
                finishUpload(draft, 2, message.getExtra());
                return true;
            } else {
                setFailReason(message.getMessage());
            }
        } else {
            setFailReason("上传结果返回为空");
        }
        return false;
    }

    /**
     * Same layout as the action's builder: ongoing for status 1, auto-cancel otherwise, and a
     * draft-opening tap intent only for status 3, under request code 10001.
     */
    public final NotificationCompat.Builder buildNotification(Draft draft, int status) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cuttN1");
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
            intent = IntentFactory.createDraftIntent(context, draft);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10001,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    // status: 1 上传中，2 上传成功，3 上传失败
    public void notifyProgress(Draft draft, int status, String extra) {
        NotificationCompat.Builder builder = buildNotification(draft, status);

        String appendText = "";
        // For example, a pending count of 2 gives failure text " 2 条上传失败，点击进入草稿箱" and, on success,
        // " 1 条上传成功，仍有 2 条上传失败".
        int size = callback.getPendingCount();
        if (status == 3) {
            builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
            appendText = context.getString(R.string.notification_upload_failed);
            if (StringUtils.isNotBlank(draft.getReason())) {
                appendText += ":" + draft.getReason();
            }

            builder.setContentText(" " + size + " 条上传失败，点击进入草稿箱");

        } else if (status == 1) {
            builder.setSmallIcon(R.drawable.upload_gif3);
            appendText = context.getString(R.string.notification_uploading_progress);

            builder.setContentText("正在上传：" + draft.viewPostText());

        } else if (status == 2) {
            builder.setSmallIcon(R.drawable.post_success);

            if (StringUtils.equals(extra, "1")) {
                appendText = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
            } else {
                appendText = context.getString(R.string.notification_uploadsuccess_post);
            }
            builder.setContentText(
                    " 1 条上传成功" + (size == 0 ? "" : "，仍有 " + size + " 条上传失败"));

            // With no pending drafts, the success notification is set to cancel on tap.
            if (size == 0) {
                builder.setAutoCancel(true);
            }
        }

        builder.setWhen(System.currentTimeMillis());
        String titleText = draft.name() + appendText;
        builder.setContentTitle(titleText);
        builder.setTicker(titleText);

        notificationManager.notify("10001", 10001,
                builder.build());

        // The badge is refreshed on every notification with the same pending count used in the
        // text.
        BadgeRequestFactory.updateBadge(context, size, BadgeRequestFactory.Type.draft);
    }

    public final void sendRefreshBroadcast() {
        // Lets open views reload after an upload finishes, whether it succeeded or failed.
        context.sendBroadcast(GlobalViewSwitch.createRefreshIntent());
    }

    /**
     * Stores the reason on the draft itself; it later shows in the failure title and the
     * upload-failed analytics event.
     */
    public final void setFailReason(String msg) {
        draft.setReason(msg);
    }

}
