/*
 * Submits a contribution draft. It uploads the draft's images first and stops at the first failed
 * one. It then appends their tags to the text and either edits the existing article (when the
 * draft has an item id) or publishes a new one through ArticlePoster. Request exceptions become an
 * ActionMessage with code 1 and the exception's message.
 */
package draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Uploads a contribution's images, then publishes it with the image tags after its text; a draft
 * with an item id edits that article instead. A failed image or request answers its failure.
 */
public class TougaoUploader implements DraftSubmitter<ActionMessage> {
    public ZhiyueModel model;
    public ArticlePoster tougaoService;

    public TougaoUploader(ZhiyueModel model) {
        this.model = model;
        // The poster shares this uploader's model, so publishing and editing go through the same
        // client.
        this.tougaoService = new ArticlePoster(model);
    }

    @Override
    public ActionMessage submit(Draft draft) {
        TougaoDraft tougao = (TougaoDraft) draft;
        ImageBatchUploader images = new ImageBatchUploader();
        // A non-null result is the failure of the first image that did not upload; nothing is
        // posted in that case.
        ActionMessage failed = images.uploadImagesTagged(model, tougao.getImages());
        if (failed != null) {
            return failed;
        }
        // The image tags follow the user's text directly; with no images, joinedMessages is
        // whatever the batch uploader leaves for an empty list.
        String text = tougao.getPostText() + images.joinedMessages;
        // A non-blank item id means the draft edits a posted article; only the title, text and
        // mentions are resent.
        if (StringUtils.isNotBlank(tougao.getItemId())) {
            try {
                return model.updateArticle(tougao.getItemId(), tougao.getTitle(), text, null, null, null, tougao.getAtUserIds());
            } catch (Exception e) {
                return new ActionMessage(1, e.getMessage());
            }
        }
        // The first uploaded image's message is passed as the cover argument.
        return tougaoService.publish(text, images.firstMessage, tougao.getIsAnonymity(), tougao.getTitle(), "", null,
                tougao.getTarget(), tougao.hasContact() ? 1 : 0, tougao.getTagId(), tougao.getEntry(), tougao.getIssueId(),
                null, null, null, null, null);
    }
}
