/*
 * Submits an article draft synchronously: each image that has a local path is uploaded in order,
 * and the article is then posted with one "[image=...]" tag per image appended to its text. The
 * first failed upload aborts the submission and returns that upload's message.
 */
package draft;

import app.chat.ModelImageUploader;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;

import java.util.List;

public class ArticleDraftPublisher implements DraftSubmitter<ActionMessage> {

	public ZhiyueModel model;
	public ImagePoster imagePoster;
	public ArticlePoster articlePoster;

	public ArticleDraftPublisher(ZhiyueModel model) {
		this.model = model;
		imagePoster = new ImagePoster(model.getSystemManagers().getImageDir().getAbsolutePath(),
				new ModelImageUploader(model));
		articlePoster = new ArticlePoster(model);
	}

	@Override
	public ActionMessage submit(Draft toug) {
		// The cast throws ClassCastException for any Draft that is not an ArticleDraft.
		ArticleDraft draft = (ArticleDraft) toug;
		List<ImageDraftImpl> list = draft.getImages();
		String imageMsg = "";
		String firstImage = null;
		if (list != null) {
			for (ImageDraftImpl image : list){
				// Images without a path are skipped and produce no tag.
				if (image.getPath() != null) {
					ImagePostResult ret = imagePoster.postImage(image).result;
					// Only code 0 counts as success; e.g. two uploads answering "a" and "b" give
					// the text suffix "[image=a]\n[image=b]\n" and firstImage "a".
					if (ret != null && ret.getActionMessage().getCode() == 0) {
						imageMsg += "[image=" + ret.getActionMessage().getMessage() + "]\n";
						if (firstImage == null)
							firstImage = ret.getActionMessage().getMessage();
					} else
						return ret != null ? ret.getActionMessage() : new ActionMessage(1, "图片上传失败");
				}
			}
		}
		// firstImage stays null when no image was uploaded.
		return articlePoster.postArticle(firstImage, draft.getPostText() + imageMsg,
				draft.getClipId(), draft.getTitle(), draft.getNote(), draft.getLoc(), draft.getTarget(), draft.getTagId(),
				draft.getEntry());
	}


}
