package draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** Publishes a post whose pictures are uploaded (their codes joined by ";"); a failed request answers code 1. */
public class PostService {
    private final ZhiyueModel model;

    public PostService(ZhiyueModel model) {
        this.model = model;
    }

    public ActionMessage publish(String draftId, String imageCodes, String text, String targets) {
        try {
            return model.postArticle(text, imageCodes, draftId, "", null, null, null, 0, targets, null, null, -1, null, null);
        } catch (Exception e) {
            return new ActionMessage(1, e.getMessage());
        }
    }
}
