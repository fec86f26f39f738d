/*
 * Uploads a batch of image drafts one at a time through an ImagePoster rooted at the model's image
 * directory. Each server reply message is collected into joinedMessages in one of three formats:
 * semicolon-separated, comma-separated, or "[image=...]" lines. Each method returns null on
 * success, or the first failing reply, where it stops. firstMessage keeps the first successful
 * reply. Both fields accumulate across calls on the same instance, so one uploader should serve
 * one batch.
 */
package draft;

import android.text.TextUtils;

import app.chat.ModelImageUploader;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;

import java.util.List;

/**
 * Title: ImageBatchUploader.java
 * Description: 上传一批图片
 */
public class ImageBatchUploader {

	/**
	 * Set only by the first image whose reply has code 0; later successes leave it unchanged.
	 */
	public String firstMessage = null;// 上传图片返回的结果标识
	public String joinedMessages = "";

	/**
	 * 上传图片以分号分隔
	 */
	public ActionMessage uploadImagesSemicolon(ZhiyueModel model,
									   List<ImageDraftImpl> images) {
		if (images != null) {
			ImagePoster imagePoster = new ImagePoster(model
					.getSystemManagers().getImageDir().getAbsolutePath(),
					new ModelImageUploader(model));
			for (ImageDraftImpl image : images) {
				// Images without a path are skipped and add no separator.
				if (image.getPath() != null) {
					ImagePostResult result = imagePoster.post(image).postResult;
					if (result.getActionMessage().getCode() != 0) {
						// Returns at the first non-zero code; replies already appended stay in
						// joinedMessages.
						return result.getActionMessage();
					} else {
						joinedMessages += result.getActionMessage()
								.getMessage()
								+ ";";
						if (firstMessage == null) {
							firstMessage = result.getActionMessage().getMessage();
						}
					}
				}
			}
		}
		// Drops the single trailing separator, so "a;b;" becomes "a;b".
		if (joinedMessages.endsWith(";")) {
			joinedMessages = joinedMessages.substring(0, joinedMessages.length() - 1);
		}
		return null;
	}
	
	
	/**
	 * 上传图片以逗号分隔
	 */
	public ActionMessage uploadImagesComma(
			ZhiyueModel model, List<ImageDraftImpl> images) {
		if (images != null) {
			ImagePoster imagePoster = new ImagePoster(model
					.getSystemManagers().getImageDir().getAbsolutePath(),
					new ModelImageUploader(model));
			for (ImageDraftImpl image : images) {
				// A null entry adds an empty slot: [x, null, y] with replies a and b yields
				// "a,,b".
				if(image == null) {
					joinedMessages+=",";
				} else if(!TextUtils.isEmpty(image.getPath())) {
					ImagePostResult result = imagePoster.post(image).postResult;
					if (result.getActionMessage().getCode() != 0) {
						return result.getActionMessage();
					} else {
						joinedMessages += result.getActionMessage()
								.getMessage()
								+ ",";
						if (firstMessage == null) {
							firstMessage = result.getActionMessage().getMessage();
						}
					}
				}
			}
		}
		if (joinedMessages.endsWith(",")) {
			joinedMessages = joinedMessages.substring(0, joinedMessages.length() - 1);
		}
		return null;
	}
	
	/**
	 * 上传图片
	 */
	public ActionMessage uploadImagesTagged(ZhiyueModel model,
											List<ImageDraftImpl> images) {
		if (images != null) {
			ImagePoster imagePoster = new ImagePoster(model
					.getSystemManagers().getImageDir().getAbsolutePath(),
					new ModelImageUploader(model));
			for (ImageDraftImpl image : images) {
				if (image.getPath() != null) {
					ImagePostResult result = imagePoster.post(image).postResult;
					if (result.getActionMessage().getCode() != 0) {
						return result.getActionMessage();
					} else {
						joinedMessages += "[image="
								+ result
								.getActionMessage().getMessage()
								+ "]\n";
						if (firstMessage == null) {
							firstMessage = result.getActionMessage().getMessage();
						}
					}
				}
			}
		}
		// This format is not trimmed; each tag ends with a newline, as in
		// "[image=a]\n[image=b]\n".
		return null;
	}

	
	

}
