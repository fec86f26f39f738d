/*
 * Posts a draft to the server once its media upload has finished, and keeps the local draft store
 * in step with the outcome. The constructor reads the target, clip id, location and address from
 * the launching intent into fields that every later callback shares. onUploadResult runs an
 * ActionMessageAsyncTask. Its background step uploads the images of non-video drafts and then
 * calls model.postArticle. On success the stored draft row is removed and the post is reported. On
 * failure the draft is written back locally with upload state 3 and the upload service is stopped.
 * On cancel the stored row's state becomes 1.
 */
package draft;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.ActionMessageAsyncTask;

import postdb.PostInfoDbManager;
import db.ClipRecord;
import json.JsonSerializer;

import org.apache.http.HttpException;

public class DraftPostTask extends DraftUploadAction {
    private String targetId;
    private String clipId;
    private String lbs;
    private int locationType;
    private PostInfoDbManager draftStore;
    /**
     * Field initializers run right after super(context) returns, so model must already be set by
     * the superclass constructor, and userId is ready when the store is built in the constructor
     * body.
     */
    private String userId = model.getUserId();
    private String address;

    public DraftPostTask(Context context, Intent intent) {
        super(context);
        draftStore = new PostInfoDbManager(app.getApplicationContext(), userId);
        // With a null intent every string field stays null and locationType stays 0, not the -1
        // default used below for an intent that lacks the extra.
        if (intent != null)
        {
            targetId = intent.getStringExtra("targetId");
            clipId = intent.getStringExtra("clipId");
            lbs = intent.getStringExtra("lbs");
            locationType = intent.getIntExtra("locationType", -1);
            address = intent.getStringExtra("address");
        }
    }

    /**
     * Used from onFailed. A result code of 0 drops the stored draft, and any other code writes the
     * current draft back to the store so the user can retry.
     */
    private void onPostResult(ActionMessage result) {
        if (result.getCode() == 0) {
            deleteLocalDraft();
        } else {
            saveDraftLocally();
        }
    }

    /**
     * A blank clipId short-circuits before the store is queried, so drafts without an id never
     * count as stored.
     */
    private boolean hasLocalDraft() {
        return StringUtils.isNotBlank(clipId) && draftStore.contains(clipId);
    }

    private void deleteLocalDraft() {
        draftStore.delete(clipId);
    }

    /**
     * Does nothing when currentDraft is null. Otherwise it builds one ClipRecord from the draft's
     * text, title, images, contact and link. Optional contact and link fields are copied only when
     * non-blank, so blank values stay at the record's defaults.
     */
    private void saveDraftLocally() {
        if (currentDraft != null) {
            ClipRecord clipRecord = new ClipRecord();
            clipRecord.content = currentDraft.getPostText();
            clipRecord.title = currentDraft.getTitle();
            try {
                // Images are serialized to JSON only when the list is non-empty. If serialization
                // throws, imageIds is left unset and the rest of the record is still saved.
                if (currentDraft.getImages() != null && currentDraft.getImages().size() > 0) {
                    String jsonContent = JsonSerializer.serialize(currentDraft.getImages());
                    clipRecord.imageIds = jsonContent;
                }
            } catch (JsonFormaterException e) {
                e.printStackTrace();
            }

            if (currentDraft.getContact() != null) {
                Contact contact = currentDraft.getContact();
                if (StringUtils.isNotBlank(contact.getName()))
                    clipRecord.contactName = contact.getName();
                if (StringUtils.isNotBlank(contact.getAddress()))
                    clipRecord.contactAddr = contact.getAddress();
                if (StringUtils.isNotBlank(contact.getPhone()))
                    clipRecord.contactTel = contact.getPhone();
                // hasContact records only whether a Contact object exists (1 or 0), even if all of
                // its fields were blank and none were copied.
                clipRecord.hasContact = 1;
            } else {
                clipRecord.hasContact = 0;
            }

            if (currentDraft.getItemLink() != null) {
                ItemLink itemLink = currentDraft.getItemLink();
                if (StringUtils.isNotBlank(itemLink.getLinkUrl()))
                    clipRecord.linkUrl = itemLink.getLinkUrl();
                if (StringUtils.isNotBlank(itemLink.getLinkTitle()))
                    clipRecord.linkTitle = itemLink.getLinkTitle();
                if (StringUtils.isNotBlank(itemLink.getLinkDesc()))
                    clipRecord.linkDesc = itemLink.getLinkDesc();
                if (StringUtils.isNotBlank(itemLink.getLinkImg()))
                    clipRecord.linkImg = itemLink.getLinkImg();
                clipRecord.linkType = itemLink.getLinkType();
            }

            clipRecord.clipId = clipId;
            // The owner id comes from the application's user context, not from the userId field
            // captured when this task was built.
            clipRecord.userId = ZhiyueApplication.getApplication().getUserContext().getUserId();
            clipRecord.timeStamp = String.valueOf(System.currentTimeMillis());
            // Upload state 3 is the same value the failure path writes through updateState(3,
            // clipId), so both routes leave the draft in one state.
            clipRecord.uploadStat = String.valueOf(3);

            // A draft already saved to the database is deleted before the insert, which keeps a
            // single row per clipId; an unsaved draft is just inserted.
            if (currentDraft.isSavedDB()) {
                draftStore.delete(clipId);
                draftStore.insert(clipRecord);
            } else {
                draftStore.insert(clipRecord);
            }
        }
    }

    /**
     * 发布
     */
    @Override
    public void onUploadResult(final TougaoDraft draft, final boolean isVideoDraft, final String uploadedImageCoverMessage, final String uploadedImages) {

        // The Task computes and interprets the post result; the Callback then reacts with
        // notifications, toasts and store updates. Both use draft and isVideoDraft from this call
        // and clipId, targetId and the location fields from the constructor.
        new ActionMessageAsyncTask(new ActionMessageAsyncTask.Task() {
            @Override
            public ActionMessage doInBackground() throws HttpException, DataParserException {
                String content = draft.getPostText();
                String extras = "";
                String additions = "";

                // Video drafts were uploaded earlier, so the caller's image message and cover
                // message are used as they are.
                if (isVideoDraft) {//视频
                    extras = uploadedImages;
                    additions = uploadedImageCoverMessage;
                } else {
                    ImageBatchUploader uploader = new ImageBatchUploader();
                    // A non-null error from the batch upload is returned as the task result, so
                    // postArticle is never called when any image fails.
                    ActionMessage uploadError = uploader.uploadImagesTagged(model, draft.getImages());
                    if (uploadError != null) {
                        return uploadError;
                    }

                    // get uploaded images and collected additions
                    extras = uploader.joinedMessages;
                    additions = uploader.firstMessage;
                }

                // Requires a video draft to have at least one image entry, since get(0) is read. A
                // PEEK video sends "1", a TAKE video sends "2", and any other type or a non-video
                // draft sends an empty flag.
                String videoFlag = "";
                if (isVideoDraft) {
                    ImageDraftImpl imageDraft = draft.getImages().get(0);
                    if (imageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                        videoFlag = "1";
                    } else if (imageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                        videoFlag = "2";
                    }
                }

                // The uploaded image messages are appended straight after the post text, and the
                // contact flag becomes 1 or 0.
                return model.postArticle(content + extras, additions, "", draft.getTitle(), "", lbs, clipId, draft
                        .hasContact() ? 1 : 0, targetId, draft.getEntry(), address, locationType, videoFlag, draft.getAtUserIds());
            }

            @Override
            public void onResult(boolean success, ActionMessage message) {
                if (success) {
                    // Reporting runs only when the server returns a TougaoActionMessage carrying
                    // data. The store delete and submitPost below run for every success.
                    if (message instanceof TougaoActionMessage) {
                        TougaoActionMessage.Data data = ((TougaoActionMessage) message).getData();
                        if (data != null) {
                            String articleId = data.getArticleId();
                            if (model.getDraftAreaManager() != null) {
                                model.getDraftAreaManager().markPosted(articleId);
                            }
                            // The article id from the response links the draft area entry, the
                            // entry report and the post result to the new post.
                            reportDraftEntry(draft, clipId, articleId);
                            commitPostResult(draft.getTarget(), draft.getSubjectId(), articleId, "success");
                            if (StringUtils.isNotBlank(draft.getFromClipId())) {
                                // A draft opened from another clip reports that source clip's id;
                                // otherwise the current clipId is reported.
                                reportButtonClick(draft.getFromClipId(), "success", "POST_HELP_PAGE");
                            } else {
                                reportButtonClick(clipId, "success", "POST_HELP_PAGE");
                            }
                            // "1" marks whether the post carries images or a video
                            String hasImage;
                            String hasVideo;
                            // Worked cases: a video draft with one entry gives hasImage "0" and
                            // hasVideo "1"; an image draft with images gives "1" and "0"; no
                            // images gives "0" and "0".
                            if (draft.getImages() != null && draft.getImages().size() > 0) {
                                if (isVideoDraft) {
                                    hasImage = "0";
                                    hasVideo = "1";
                                } else {
                                    hasVideo = "0";
                                    hasImage = "1";
                                }
                            } else {
                                hasImage = "0";
                                hasVideo = "0";
                            }
                            reportPostSuccess("2", draft.getTarget(), "" + data.getItemId(), hasImage, hasVideo);
                        }
                    }
                    draftStore.delete(clipId);
                    submitPost(draft, clipId);
                } else {
                    // On failure the stored row is marked with state 3 and the video upload
                    // service is stopped, so a later retry can pick the draft up.
                    draftStore.updateState(3, clipId);
                    VideoDraftUploadService.stopUploadService(context);
                }
            }
        }, new ActionMessageAsyncTask.Callback() {

            @Override
            public void onSucceeded(ActionMessage member) {
                // The row may already be gone from onResult, so it is deleted only if it is still
                // present.
                if (hasLocalDraft()) {
                    draftStore.delete(clipId);
                }

                // Notification state 2 carries the server's extra text from the success message.
                showNotification(draft, 2, member.getExtra());
            }

            @Override
            public void onFailed(final ActionMessage error) {
                // Stores or drops the local draft by error code before the failure notification
                // (state 3) is shown.
                onPostResult(error);
                showNotification(draft, 3, null);
                if (error.getCode() != 0) {
                    // The toast is posted through handler, so it runs on the handler's thread
                    // rather than the task's. When the error has no message, a default retry
                    // prompt is shown.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            String message;
                            if (!TextUtils.isEmpty(error.getMessage()))
                                message = error.getMessage();
                            else
                                message = "提交失败，请重试";

                            ToastUtils2.show(context, message, Gravity.CENTER, 0, 0);
                        }

                    });

                }
                VideoDraftUploadService.stopUploadService(context);
                commitPostResult(draft.getTarget(), draft.getSubjectId(), "", "fail");
                if (StringUtils.isNotBlank(draft.getFromClipId())) {
                    reportButtonClick(draft.getFromClipId(), "success", "POST_HELP_PAGE");
                } else {
                    reportButtonClick(draft.getTarget(), "success", "POST_HELP_PAGE");
                }
            }

            @Override
            public void onCancelled() {
                if (hasLocalDraft()) {
                    draftStore.updateState(1, clipId);
                }
                // Clears the notification with tag "10001" and id 10001 before showing state 1.
                // Only a draft that is still stored gets its state changed to 1.
                notificationManager.cancel("10001", 10001);
                showNotification(draft, 1, null);
            }

        }).execute();
    }

}
