/*
 * Submits a second-hand listing draft. Images that have a path are uploaded one by one; each
 * success adds an image tag to the body, and the first success also becomes the icon.
 * ArticlePoster then publishes the text with those tags appended, along with the listing's title,
 * location, tag, prices and contact flag. An image failure stops the submit before publishing.
 */
package draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import app.chat.ModelImageUploader;

import java.util.List;

public class SecondHandTougaoUploader implements DraftSubmitter<ActionMessage> {
    public ArticlePoster tougaoService;
    public ImagePoster imagePoster;
    public ZhiyueModel model;

    public SecondHandTougaoUploader(ZhiyueModel model) {
        this.model = model;
        this.imagePoster = new ImagePoster(model.getSystemManagers().getImageDir().getAbsolutePath(),
                new ModelImageUploader(model));
        tougaoService = new ArticlePoster(model);
    }

    @Override
    public ActionMessage submit(Draft draft) {
        SecondHandTougaoDraft postDraft = (SecondHandTougaoDraft) draft;

        ImagePostResult imagePostResult;
        List<ImageDraftImpl> images = postDraft.getImages();
        String images_str = "";
        String icon = null;
        if (images != null) {
            for (ImageDraftImpl imageDraft : images) {
                // Images without a path are skipped and add no tag.
                if (imageDraft.getPath() != null) {
                    imagePostResult = imagePoster.post(imageDraft).result;

                    if (imagePostResult != null
                            && imagePostResult.getActionMessage().getCode() == 0) {
                        // Each code becomes its own line, so codes a and b give
                        // "[image=a]\n[image=b]\n", appended after the text.
                        images_str += "[image=" + imagePostResult.getActionMessage().getMessage() + "]\n";

                        // Only the first successfully uploaded image sets the icon; the icon stays
                        // null when no image was uploaded.
                        if (icon == null) {
                            icon = imagePostResult.getActionMessage().getMessage();
                        }
                    } else {
                        // The first failed image stops the submit and returns that image's own
                        // message, or a failure of its own when the poster gave no result.
                        return imagePostResult != null ? imagePostResult.getActionMessage()
                                : new ActionMessage(1, "图片上传失败");
                    }
                }
            }
        }

        String text = postDraft.getPostText();
         int bContact = 0;
        // The contact flag is 1 only when a contact exists and its name has non-blank content;
        // otherwise it is 0.
        if (postDraft.getContact() != null && StringUtils.isNotBlank(postDraft.getContact().getName())) {
            bContact = 1;
        }
        // The trade type is sent as its decimal string form.
        return tougaoService.publish(text + images_str, icon, "0", postDraft.getTitle(),
                "", postDraft.getLoc(), postDraft.getTarget(), bContact, postDraft.getTagId(),
                postDraft.getEntry(), postDraft.getIssueId(), postDraft.getTypeId(), String.valueOf(postDraft.getTradeType()),postDraft.getSalePrice() , postDraft.getOldPrice(), postDraft.getQualityLevel());
    }

}
