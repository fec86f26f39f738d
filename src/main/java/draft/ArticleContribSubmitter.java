/*
 * Sends an article contribution draft to the server as one confirm-contribution call on the model
 * and returns the model's reply. Each attached image is added to the post text as an
 * "[image=<local path>]" tag on its own line. Network and parse failures are printed, and the
 * method then returns null.
 */
package draft;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Title: ArticleContribSubmitter.java
 * Description:  投稿
 */
public class ArticleContribSubmitter implements DraftSubmitter<ActionMessage> {

	public ZhiyueModel model;

	public ArticleContribSubmitter(ZhiyueModel model) {
		this.model = model;
	}

	@Override
	public ActionMessage submit(Draft draft) {
		// The draft must be an ArticlePostDraft, or this cast throws ClassCastException.
		ArticlePostDraft articlePostDraft = (ArticlePostDraft) draft;

		try {
			ActionMessage actionMessage = null;
			String postImages = "";
			final List<ImageDraftImpl> images = articlePostDraft.getImages();
			// A null image list adds no tags, so the body is only the post text.
			if (images != null) {
				ImageDraftImpl image = null;
				for (final Iterator<ImageDraftImpl> ite = images.iterator(); ite.hasNext(); ) {
					image = ite.next();
					postImages += "[image=" + image.getPath() + "]\n";
				}
			}
			// Tags follow the text directly: text "hi" with one image at /a.jpg gives
			// "hi[image=/a.jpg]\n".
			String postText = articlePostDraft.getPostText() + postImages;
			actionMessage = model.confirmContrib(articlePostDraft.getContribId(), articlePostDraft.getClipId(),
					articlePostDraft.getTitle(), postText, articlePostDraft.getNote(),
					articlePostDraft.getTagId());
			
			return actionMessage;
			
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (DataParserException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
