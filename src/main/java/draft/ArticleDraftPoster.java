/*
 * Publishes a moment-style article draft once its media upload step has finished, by queuing a
 * PostTougaoTask whose callback does the network work and then reacts to the outcome. The
 * constructor copies post text, picture ids, location and target from the launching Intent, and
 * the callback reads these fields later, so they must be set before onUploadResult runs. doPost
 * uploads images unless the draft is a video, then either edits an existing article or creates a
 * new one, with up to three attempts. onResult reports the outcome and, when the task succeeded
 * with a TougaoActionMessage, hands the draft to submitPost; otherwise it stops the video upload
 * service.
 */
package draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.ayncio.PostTougaoTask;

import java.util.ArrayList;

import org.apache.http.HttpException;

public class ArticleDraftPoster extends DraftUploadAction {
    public String postStr;
    public ArrayList<CharSequence> pics;
    public String address;
    public String lbs;
    public String targetId;
    /**
     * Field initializers run after the superclass constructor returns, so this relies on app
     * already being set by DraftUploadAction.
     */
    public final UserSettings settings = app.getUserSettings();
    public int locationType;

    public ArticleDraftPoster(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            // Any extra missing from the Intent leaves its field null; a null Intent leaves every
            // field at its default, with locationType 0 instead of -1.
            pics = (ArrayList) intent.getSerializableExtra("pics");
            postStr = intent.getStringExtra("postStr");
            address = intent.getStringExtra("address");
            lbs = intent.getStringExtra("lbs");
            locationType = intent.getIntExtra("locationType", -1);
            targetId = intent.getStringExtra("targetId");
        }
    }

    @Override
    public void onUploadResult(final TougaoDraft draft, final boolean isVideo, final String imageMsg, final String textMsg) {
        // A new task is built on every call, and the anonymous callback captures draft, isVideo
        // and both upload messages as finals.
        final PostTougaoTask task = new PostTougaoTask(model, draft, context, app.getUploadConfig(), (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), false, false, true, app.getUploadOption(),
                new PostTougaoTask.Callback() {

                    @Override
                    public void onResult(boolean isSuccess, ActionMessage msg) {
                        // Only a successful task carrying a TougaoActionMessage reaches the
                        // reporting branch; a failure, or a success with any other message type,
                        // goes to the else branch that stops the video service.
                        if (isSuccess && msg instanceof TougaoActionMessage) {
                            TougaoActionMessage.Data data = ((TougaoActionMessage) msg).getData();
                            if (data != null) {
                                String articleId = data.getArticleId();
                                if (model.getDraftAreaManager() != null) {
                                    model.getDraftAreaManager().onPosted(articleId);
                                }
                                reportDraftEntry(draft, targetId, articleId);
                                commitPostResult(targetId, draft.getSubjectId(), articleId, "success");
                                // The flags stay "0" for a draft with no images; otherwise exactly
                                // one becomes "1", e.g. two pictures with isVideo false give
                                // isWithImage "1" and isWithVideo "0".
                                String isWithImage = "0";
                                String isWithVideo = "0";
                                if (draft.getImages() != null && draft.getImages().size() > 0) {
                                    if (isVideo) {
                                        isWithVideo = "1";
                                    } else {
                                        isWithImage = "1";
                                    }
                                }
                                reportPostSuccess("1", targetId, data.getItemId() + "", isWithImage, isWithVideo);
                                reportButtonClick(targetId, "success", "POST_MOMENT_PAGE");
                            } else {
                                // With no data there is no article id, so the post is committed as
                                // "fail" with an empty id even though the task reported success.
                                commitPostResult(targetId, draft.getSubjectId(), "", "fail");
                                reportButtonClick(targetId, "failed", "POST_MOMENT_PAGE");
                            }

                            // The last image id is saved only when there is more than one picture,
                            // e.g. pics ["101", "102"] saves 102; the last entry must parse as a
                            // long.
                            if (pics != null && pics.size() > 1) {
                                final CharSequence sequence = pics.get(pics.size() - 1);
                                if (sequence != null)
                                    settings.saveLastImageId(model.getUserId(), Long.parseLong(sequence.toString()));
                            }
                            // Runs after both the data and no-data branches, so submitPost follows
                            // any successful TougaoActionMessage.
                            submitPost(draft, "0");

                        } else {
                            VideoDraftUploadService.stopUploadService(context);
                        }

                    }

                    @Override
                    public ActionMessage doPost() throws HttpException, DataParserException {
                        String text = textMsg;
                        String image = imageMsg;
                        ActionMessage errorMsg = null;
                        // Up to three attempts: an image-upload error moves on to the next
                        // attempt, and a thrown exception is retried twice before the third is
                        // rethrown.
                        for (int j = 0; j < 3; j++) {
                            try {
                                if (!isVideo) {
                                    ImageBatchUploader imageUploader = new ImageBatchUploader();
                                    errorMsg = imageUploader.uploadImagesTagged(model, draft.getImages());
                                    // A failed image upload skips posting for this attempt; if all
                                    // three fail, the loop ends and the last error message is
                                    // returned.
                                    if (errorMsg != null) {
                                        continue;
                                    }
                                    // For image drafts the uploader's output replaces the messages
                                    // passed in; video drafts keep the textMsg and imageMsg from
                                    // the earlier upload step.
                                    text = imageUploader.joinedMessages;
                                    image = imageUploader.firstMessage;
                                }
                                // A non-blank item id means the article already exists, so it is
                                // updated from the draft's own post text; otherwise a new article
                                // is built from postStr.
                                if (StringUtils.isNotBlank(draft.getItemId())) {
                                    return model.updateArticle(draft.getItemId(), draft.getTitle(), draft.getPostText() + text, null, null, null, draft.getAtUserIds());
                                } else {
                                    // Video type is "1" for PEEK, "2" for TAKE and "" for any
                                    // other type or for image drafts; only the first draft image
                                    // is inspected.
                                    String videoType = "";
                                    if (isVideo) {
                                        ImageDraftImpl draftimp = draft.getImages().get(0);
                                        if (draftimp.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                                            videoType = "1";
                                        } else if (draftimp.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                                            videoType = "2";
                                        }
                                    }

                                    // Empty or null lbs and address are sent as "", and the link
                                    // URL is null when the draft has no item link.
                                    return model.postArticleWithAtUsers(postStr + text, image, "0", draft.getTitle(), "", TextUtils.isEmpty(lbs) ? "" : lbs, targetId,
                                            "", 0, null, draft.getEntry(), draft.getIssueId(),
                                            draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null, locationType, TextUtils.isEmpty(address) ? "" : address, videoType, draft.getAtUserIds(), draft
                                                    .getVoteUrl(),
                                            draft.getIsAnonymity() == null ? "" : draft.getIsAnonymity(), "", draft.getTemplateId(), draft.getEffectId());
                                }
                            } catch (Exception e) {
                                // Exceptions from the first two attempts are swallowed so the loop
                                // retries; the third is rethrown to the task.
                                if (j >= 2) {
                                    throw e;
                                }
                            }
                        }
                        // Reached only after all three attempts returned an image-upload error.
                        return errorMsg;
                    }
                });
        task.execute();

    }
}
