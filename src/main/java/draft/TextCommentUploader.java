package draft;

import app.api.ApiEndpoints;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;

/**
 * Posts a text comment on its article (as a reply when it names the comment it answers); a failed
 * request answers code 1 with its reason.
 */
public class TextCommentUploader implements DraftSubmitter<ActionMessage> {
    public final ZhiyueModel model;

    public TextCommentUploader(ZhiyueModel model) {
        this.model = model;
    }

    @Override
    public ActionMessage submit(Draft draft) {
        return post((TextCommentDraft) draft, "");
    }

    /** The comment with the codes of its uploaded images ("" for none). */
    public ActionMessage post(TextCommentDraft comment, String imageCodes) {
        try {
            return model.zhiyueApi.api.call(ApiEndpoints.articleCommentUrl(), true, ActionMessage.class,
                    "itemId", comment.getArticleId(), "commentId", comment.getReplyToId(), "type", comment.getCommentType(),
                    "text", comment.getPostText(), "areaId", comment.getAreaId(),
                    "anonymous", comment.isAnonymous() ? 1 : 0, "file", imageCodes);
        } catch (Exception e) {
            return new ActionMessage(1, e.getMessage());
        }
    }
}
