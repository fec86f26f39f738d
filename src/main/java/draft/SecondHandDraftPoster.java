/*
 * Publishes a second-hand trade draft once its media upload step has finished, by queuing a
 * PostTougaoTask whose callback posts the listing and then handles the server's answer. Location
 * fields come from the launching Intent, while the price, trade type and quality come from the
 * draft, which must be a SecondHandTougaoDraft. Unlike the article poster, doPost makes a single
 * attempt: an image-upload error is returned as the result. onResult records success or failure,
 * then either shows a toast and stops the video upload service or passes the draft to submitPost,
 * depending on the returned code.
 */
package draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.PostTougaoTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class SecondHandDraftPoster extends DraftUploadAction {

    public String address;
    public String lbs;
    public int locationType;
    /**
     * A null Intent leaves address and lbs null and locationType 0; a missing locationType extra
     * gives -1.
     */
    public SecondHandDraftPoster(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            address = intent.getStringExtra("address");
            lbs = intent.getStringExtra("lbs");
            locationType = intent.getIntExtra("locationType",  -1);
        }
    }

    @Override
    public void onUploadResult(final TougaoDraft draft, final boolean isVideo, final String imageMsg, final String textMsg) {
        // The new task captures draft, isVideo and both upload messages as finals for its
        // callback.
        final PostTougaoTask task = new PostTougaoTask(model, draft, context, app.getUploadConfig(), (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE), false, app.getUploadOption(), new PostTougaoTask.Callback() {

            @Override
            public void onResult(boolean isSuccess, ActionMessage msg) {
                // Success is committed only when the message is a SecondHandPostActionMessage with
                // share data; a success with any other message type is committed as "fail" with an
                // empty id.
                if (isSuccess) {
                    if (null != msg && msg instanceof SecondHandPostActionMessage) {
                        SecondHandPostActionMessage actionMessage = (SecondHandPostActionMessage) msg;
                        SecondHandPostActionMessage.Share share = actionMessage.getData();
                        if (null != share) {
                            String id = share.getId();
                            if (model.getDraftAreaManager() != null) {
                                model.getDraftAreaManager().onPosted(id);
                            }
                            reportDraftEntry(draft, draft.getTarget(), id);
                            commitPostResult(draft.getTarget(), draft.getSubjectId(), id, "success");
                        }
                    } else {
                        commitPostResult(draft.getTarget(), draft.getSubjectId(), "", "fail");
                    }
                }
                // This check runs for every result, successful or not, so the toast and service
                // stop follow the server code rather than isSuccess.
                if (msg.getCode() != 0) {
                    if (!TextUtils.isEmpty(msg.getMessage())) {
                        // The server's message is shown when present; otherwise a fixed retry
                        // prompt is shown.
                        ToastUtils2.showToast(context, msg.getMessage(), Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtils2.showToast(context, "提交失败，请重试", Gravity.CENTER, 0, 0);
                    }
                    VideoDraftUploadService.stopUploadService(context);
                } else {
                    // Only a zero code lets the draft continue to submitPost.
                    submitPost(draft, "0");
                }
            }

            @Override
            public ActionMessage doPost() throws HttpException, DataParserException {
                String text = textMsg;
                String image = imageMsg;
                // Image drafts are uploaded here and their output replaces the passed-in messages;
                // video drafts keep textMsg and imageMsg from the earlier upload step.
                if (!isVideo) {
                    ImageBatchUploader imageUploader = new ImageBatchUploader();
                    List<ImageDraftImpl> imageDrafts = new ArrayList<>();
                    // The uploader works on a copy of the draft's image list rather than the
                    // draft's own list.
                    imageDrafts.addAll(draft.getImages());
                    ActionMessage errorMsg = imageUploader.uploadImagesTagged(app.getZhiyueModel(), imageDrafts);
                    // An upload error is returned as the task result without posting anything, and
                    // it then reaches onResult like any other message.
                    if (errorMsg != null) {
                        return errorMsg;
                    }
                    image = imageUploader.firstMessage;
                    text = imageUploader.joinedMessages;
                }
                // Video type is "1" for PEEK, "2" for TAKE and "" otherwise; only the first draft
                // image is inspected.
                String videoType = "";
                if (isVideo) {
                    ImageDraftImpl draftimp = draft.getImages().get(0);
                    if (draftimp.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                        videoType = "1";
                    } else if (draftimp.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                        videoType = "2";
                    }
                }
                // The cast throws ClassCastException for any other draft type; the trade fields
                // below exist only on this subtype.
                SecondHandTougaoDraft secondDraft = (SecondHandTougaoDraft) draft;
                // Trade type is sent as its decimal string, e.g. 2 becomes "2"; lbs and address
                // are passed as they were read from the Intent.
                return app.getZhiyueModel().postSecondHand(draft.getPostText() + text, image, "0", draft.getTitle(), "", lbs, draft.getTarget(), 0, draft.getTagId(),
                        draft.getEntry(), draft.getIssueId(), secondDraft.getTypeId(), String.valueOf(secondDraft.getTradeType()),
                        secondDraft.getSalePrice(), secondDraft.getOldPrice(), secondDraft.getQualityLevel(), locationType, address, videoType,
                        draft.getAtUserIds());
            }
        });
        task.execute();
    }
}
