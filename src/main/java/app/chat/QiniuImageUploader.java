/*
 * Uploads a chat image in two steps. First the Qiniu upload manager stores the file. On success,
 * the returned message text is sent through the data facade as an image message for this
 * uploader's chat and user, and the facade's MpMessageBvo becomes the result. Any other outcome is
 * thrown as a DataParserException.
 */
package app.chat;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import app.data.ZhiyueDataFacade;

import java.io.IOException;

import org.apache.http.HttpException;

public class QiniuImageUploader implements ImageUploader {

	public final ZhiyueDataFacade api;
	public final QiniuUploadManager qiniuUploadManager;
	public final String chatId;
	public final String userId;

	public QiniuImageUploader(ZhiyueDataFacade api,
			QiniuUploadManager qiniuUploadManager, String chatId, String userId) {
		this.api = api;
		this.qiniuUploadManager = qiniuUploadManager;
		this.chatId = chatId;
		this.userId = userId;
	}

	@Override
	public MpMessageBvo upload(final String filePath, int scaleTo)
			throws HttpException, DataParserException, IOException,
			NetworkUnusableException {

		ActionMessage result = qiniuUploadManager.upload(filePath, scaleTo);
		Logger.debug("Qiniu", "uploaded image for chat");
		// A null upload result is reported as a parse failure with an empty message, so callers
		// see one exception type for both kinds of failure.
		if (result == null)
			throw new DataParserException("");
		// Success needs code 0 and a non-blank message, because that message is what gets sent as
		// the image reference. In any other case the message becomes the error text.
		if (result.getCode() == 0 && StringUtils.isNotBlank(result.getMessage())) {
			MpMessageBvo tmpMpMessageBvo = api.sendMpImageMessage(
					result.getMessage(), chatId, userId);// 获取到imageId
			Logger.debug("Qiniu", "uploaded imageid for chat");
			return tmpMpMessageBvo;
		} else {
			throw new DataParserException(result.getMessage());
		}
	}
}
