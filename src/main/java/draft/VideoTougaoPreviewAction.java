/*
 * Publishes an article draft once its media upload has finished, and keeps the local draft copy,
 * the notification and listening screens in step. onUploadResult runs an ActionMessageTask whose
 * perform step uploads images when the draft is not a video, then either updates an existing
 * article or posts a new one. The listener callbacks mark the stored record, show notifications
 * and send broadcasts with state 1 when starting, 2 on success and 3 on failure. Drafts are stored
 * per user in a PostInfoDbManager keyed by clipId, so the clipId from the intent ties every store
 * operation and broadcast together.
 */
package draft;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import upload.UiUpdateIntents;
import postdb.PostInfoDbManager;
import db.ClipRecord;
import json.JsonSerializer;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.ActionMessageTask;

import org.apache.http.HttpException;

public class VideoTougaoPreviewAction extends DraftUploadAction {
	/**
	 * These initializers run after super(context) returns, so the parent constructor must already
	 * have set model and app.
	 */
	public String userId = model.getUserId();
	public PostInfoDbManager draftStore = new PostInfoDbManager(app.getApplicationContext(),userId);
	public String clipId;
	public String lbs;
	public int locationType;
	public String address;
	public String articleId;
	public String scoreText;
	public String expText;

	public VideoTougaoPreviewAction(Context context, Intent intent) {
		super(context);
		if(intent != null){
			clipId = intent.getStringExtra("clipId");
			lbs = intent.getStringExtra("lbs");
			// Defaults to -1 when the intent has no location type.
			locationType = intent.getIntExtra("locationType", -1);
			address = intent.getStringExtra("address");
		}
	}
	
	public final boolean checkContactInfo(TougaoDraft draft){
		// A contact counts only if at least one of address, name or phone is non-empty.
		if(draft.getContact() == null || 
				(!StringUtils.isNotEmpty(draft.getContact().getAddress()) &&
						!StringUtils.isNotEmpty(draft.getContact().getName()) && 
						!StringUtils.isNotEmpty(draft.getContact().getPhone()))){
			return false;
		}
		return true;
	}
	
	
	public final boolean isDraftSaved() {
		// Decides whether the status updates and clip deletes below apply to a stored record.
		if(StringUtils.isNotEmpty(clipId) && draftStore.isClipExist(clipId)){
			return true;
		}else{
			return false;
		}
	}
	
	public final void saveDraft(){
		if(currentDraft != null){
			ClipRecord record = new ClipRecord();
			record.content = currentDraft.getPostText();
			record.title = currentDraft.getTitle();
			
			try {
				// Images are stored as JSON; if serialization fails, the record is still saved
				// without them.
				if(currentDraft.getImages() != null && currentDraft.getImages().size() > 0){
					record.imageIds = JsonSerializer.toJson(currentDraft.getImages());
				}
			} catch (JsonFormaterException e) {
				e.printStackTrace();
			}
			if(currentDraft.getContact() != null){
				Contact contact = currentDraft.getContact();
				// Only non-empty contact fields are copied; hasContact records whether a contact
				// object existed at all.
				if(StringUtils.isNotEmpty(contact.getName())){
					record.contactName = contact.getName();
				}
				if(StringUtils.isNotEmpty(contact.getAddress())){
					record.contactAddr = contact.getAddress();
				}
				if(StringUtils.isNotEmpty(contact.getPhone())){
					record.contactTel = contact.getPhone();
				}
				record.hasContact = 1;
			}else {
				record.hasContact = 0;
			}
			
			if(currentDraft.getItemLink() != null){
				ItemLink itemLink = currentDraft.getItemLink();
				if(StringUtils.isNotEmpty(itemLink.getLinkUrl())){
					record.linkUrl = itemLink.getLinkUrl();
				}
				if(StringUtils.isNotEmpty(itemLink.getLinkTitle())){
					record.linkTitle = itemLink.getLinkTitle();
				}
				if(StringUtils.isNotEmpty(itemLink.getLinkDesc())){
					record.linkDesc = itemLink.getLinkDesc();
				}
				if(StringUtils.isNotEmpty(itemLink.getLinkImg())){
					record.linkImg = itemLink.getLinkImg();
				}
				record.linkType = itemLink.getLinkType();
			}
			
			record.clipId = clipId;
			record.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
			record.timeStamp = String.valueOf(System.currentTimeMillis());
			// Stored status 3 is the same value used for failed uploads in updateUploadStatus and
			// in broadcasts.
			record.uploadStat = String.valueOf(3);
			
			// A draft already in the database is deleted first, so the store keeps one record per
			// clipId.
			if(currentDraft.isSavedDB()){
				draftStore.deleteClip(clipId);
				draftStore.saveClip(record);
			}else {
				draftStore.saveClip(record);
			}
		}
	}
	
	public final void deleteDraft(){
		draftStore.deleteClip(clipId);
	}
	
	/**
	 * Empty or null score, exp and jsapi values are sent as "", so receivers never read a null for
	 * these extras.
	 */
	public final void sendResultBroadcast(int state, String articleId, Reward reward, String jsapi){
		Intent intent = UiUpdateIntents.createResultIntent(clipId, state, articleId,reward);
		intent.putExtra("score",TextUtils.isEmpty(scoreText)?"":scoreText);
		intent.putExtra("exp",TextUtils.isEmpty(expText)? "":expText);
		intent.putExtra("jsapi",TextUtils.isEmpty(jsapi)? "":jsapi);
		context.sendBroadcast(intent);
	}
	
	public final void sendFailureBroadcast(String message, int uploadStatus,Reward reward) {
		Intent intent = UiUpdateIntents.createStatusIntent(clipId, uploadStatus,reward);
		intent.putExtra("score",TextUtils.isEmpty(scoreText)? "":scoreText);
		intent.putExtra("exp", TextUtils.isEmpty(expText)?"":expText);
		// The failure message is passed as given, unlike the defaulted extras above.
		intent.putExtra("fail", message);
		context.sendBroadcast(intent);
	}
	
	@Override
	public void onUploadFinished() {
		super.onUploadFinished();
		// Reports failure state 3 when the base upload step finishes through this path.
		sendFailureBroadcast("", 3,null);
	}
	
	@Override
	public void onUploadResult(final TougaoDraft draft, final boolean isVideo, final String firstMessage,
			final String joinedMessages) {
		new ActionMessageTask(new ActionMessageTask.Action() {
			@Override
			public ActionMessage perform() throws HttpException, DataParserException {
				// For videos, the caller's already uploaded replies are used as given; otherwise
				// the images are uploaded now with a fresh uploader.
				String imgUrls = joinedMessages;
				String imgTabs = firstMessage;
				if (!isVideo) {
					final ImageBatchUploader uploader = new ImageBatchUploader();
					ActionMessage actionMessage = uploader.uploadImagesTagged(
							model, draft.getImages());
					if (actionMessage != null) {
						// A failing image reply ends the task before any article call is made.
						return actionMessage;
					} else {
						imgUrls = uploader.joinedMessages;
						imgTabs = uploader.firstMessage;
					}
				}
				ActionMessage actionMessage;
				// posReply separates the text and image tags with a space, while updateArticle
				// below appends them directly.
				String posReply = draft.getPostText()+" "+imgUrls;
				// A non-empty item id means the article already exists, so it is updated;
				// otherwise a new article is posted.
				if(StringUtils.isNotEmpty(draft.getItemId())){
					String contactName = null, contactAddress = null, contactPhone = null;
					if (draft.getContact() != null) {
						contactName = draft.getContact().getName();
						contactAddress = draft.getContact().getAddress();
						contactPhone = draft.getContact().getPhone();
					}
					actionMessage = model.updateArticle(
							draft.getItemId(), 
							draft.getTitle(), 
							draft.getPostText()+ imgUrls,
							draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null,
							contactName, 
							contactAddress, 
							contactPhone,
							locationType,
							draft.getAtUserIds(),
							draft.getIdentify());
				}else{
					String postSvideo = "";
					if(isVideo){
						// Video drafts are expected to carry the video as their first image; PEEK
						// maps to "1", TAKE to "2", and anything else leaves "".
						ImageDraftImpl mediaImageDraft = draft.getImages().get(0);
						if(mediaImageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK){
							postSvideo = "1";
						}else if(mediaImageDraft.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE){
							postSvideo = "2";
						}
					}
					// A null anonymity flag is sent as "".
					String isAnonymity = draft.getIsAnonymity() == null ? "" : draft.getIsAnonymity();
					actionMessage = model.postArticleWithAtUsers(
							posReply, 
							imgTabs, 
							"0", 
							draft.getTitle(), 
							null,
							lbs, //定位
							clipId,
							draft.getTagInfoId(), 
							checkContactInfo(draft)?1:0, 
							draft.getTagId(),
							draft.getEntry(), 
							draft.getIssueId(), 
							draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null,
							locationType, 
							address, 
							postSvideo, 
							draft.getAtUserIds(),
							"",
							isAnonymity,
							draft.getIdentify());
				}
				return actionMessage;
			}
			
			@Override
			public void onComplete(boolean success, ActionMessage message) {
				if (success) {
					// On success, the local draft is removed before the posted article id is
					// reported.
					deleteDraft();
					if(message instanceof TougaoActionMessage){
						TougaoActionMessage tougaoActMsg = (TougaoActionMessage) message;
						TougaoActionMessage.Data data = tougaoActMsg.getData();
						if(data != null){
							final String articleId = data.getArticleId();
							if(model.getDraftAreaManager() != null){
								model.getDraftAreaManager().onArticlePosted(articleId);
							}
							reportDraftEntry(draft, clipId, articleId);
						}
					}
					submitPost(draft,clipId);
				} else {
					// Marks the stored record failed (3) and stops the upload service.
					draftStore.updateUploadStatus(3, clipId);
					StringUtils.isNotEmpty(message.getMessage());
					VideoDraftUploadService.stopUploadService(context);
				}
			}
		}, new ActionMessageTask.Listener() {
			
			@Override
			public void onStart() {
				// Status 1 (uploading) is written only for drafts already stored, since otherwise
				// there is no record to update.
				if(isDraftSaved()){
					draftStore.updateUploadStatus(1,clipId);
				}
				// 取消上一次的上传通知
				notificationManager.cancel("10001", 10001);
				showNotification(draft, 1,null);
				sendFailureBroadcast("", 1,null);
			}
			
			@Override
			public void onFailure(final ActionMessage message) {
				// Code 0 deletes the local draft; any other code saves it again.
				handleUploadResultOf(message);
				showNotification(draft, 3,null);

				commitPostResult(draft.getTarget(), draft.getSubjectId(),
						"", "fail");
				
				// Non-zero codes pass the server's message through the handler; otherwise an empty
				// message is sent.
				if (message.getCode() != 0) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							sendFailureBroadcast(message.getMessage(), 3,null);
						}
					});
				} else {
					sendFailureBroadcast("", 3,null);
				}
				VideoDraftUploadService.stopUploadService(context);
				
			}
			
			@Override
			public void onSuccess(ActionMessage message) {
				try {
					if (isDraftSaved()) {
						draftStore.deleteClip(clipId);
					}
					Reward reward = null; //经验值、积分值
					String jsapi="";
					// articleId, expText and scoreText are fields, set here so the broadcast below
					// picks up the reward.
					if(message!=null && message instanceof TougaoActionMessage){
						TougaoActionMessage tougaoActMsg = (TougaoActionMessage) message;
						TougaoActionMessage.Data data = tougaoActMsg.getData();
						if(data != null){
							articleId = data.getItemId();
							reward = data.getReward();
							if(reward!=null){
								expText = String.valueOf(reward.getExp());
								scoreText = String.valueOf(reward.getScore());
							}
						}
						jsapi = message.getJsapi();
					}
					//广播结果
					sendResultBroadcast(2, articleId,reward,jsapi);
					showNotification(draft, 2,message.getExtra());
					commitPostResult(draft.getTarget(), draft.getSubjectId(),
							articleId, "success");
				} catch (Exception e) {
					Logger.error("VideoTougaoPreviewActionIml", "uploadSuccess error ", e);
				}
			}
		}
			).execute();
	}
	
	/**
	 * Code 0 means the post went through and the draft is deleted; otherwise the current draft is
	 * saved.
	 */
	public final void handleUploadResultOf(ActionMessage message) {
		if ( message.getCode() == 0 ) {
			deleteDraft();
		} else {
			saveDraft();
		}
	}
}
