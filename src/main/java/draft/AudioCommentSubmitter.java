/*
 * Submits an audio comment draft through one model upload call and returns the created comment.
 * The call receives the audio file, comment type, duration, article and comment ids, text and area
 * id.
 */
package draft;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

import org.apache.http.HttpException;

/**
 * Title: AudioCommentSubmitter.java
 * Description: 发评论
 */
public class AudioCommentSubmitter implements DraftSubmitter<ArticleComment> {

	public final ZhiyueModel model;

	public AudioCommentSubmitter(ZhiyueModel model) {
		this.model = model;
	}

	@Override
	public ArticleComment submit(Draft draft) {
		ArticleComment articleComment = null;
		// The draft must be an AudioCommentDraft, or this cast throws.
		AudioCommentDraft commentDraft = (AudioCommentDraft) draft;
		try {
			articleComment =  model.uploadAudio(commentDraft.getAudioFile(), commentDraft.getCommentType(), commentDraft.getDuration(), commentDraft.getArticleId(), commentDraft.getCommentId(),commentDraft.getPostText(), commentDraft.getAreaId());
		} catch (HttpException e) {
			Logger.error( "AudioCommentActionImpl", "上传audio出错",e );
		} catch (DataParserException e) {
			Logger.error( "AudioCommentActionImpl","上传audio出错",e );
		}
		// This stays null when an HTTP or parse exception is caught and logged, so callers must
		// treat null as failure.
		return articleComment;
	}
}
