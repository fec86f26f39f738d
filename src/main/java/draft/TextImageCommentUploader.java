package draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;

/**
 * Uploads a comment's pictures, then posts the comment with their codes joined by ";". The first
 * failed picture stops it and is answered.
 */
public class TextImageCommentUploader extends TextCommentUploader {

    public TextImageCommentUploader(ZhiyueModel model) {
        super(model);
    }

    @Override
    public ActionMessage submit(Draft draft) {
        TextImageCommentDraft comment = (TextImageCommentDraft) draft;
        ImageBatchUploader images = new ImageBatchUploader();
        ActionMessage failed = images.uploadImagesSemicolon(model, comment.getImages());
        if (failed != null) {
            return failed;
        }
        return post(comment, images.joinedMessages);
    }
}
