/*
 * Submits a post draft by uploading each of its images through ImagePoster and collecting the
 * returned codes. It then publishes the text, the codes and the targets through PostService. Any
 * image failure ends the submit before publishing.
 */
package draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import app.chat.ModelImageUploader;

import java.util.List;

public class PostDraftUploader implements DraftSubmitter<ActionMessage> {
    public PostService postService;
    public ImagePoster imagePoster;
    public ZhiyueModel model;

    public PostDraftUploader(ZhiyueModel model) {
        this.model = model;
        this.imagePoster = new ImagePoster(model.getSystemManagers().getImageDir().getAbsolutePath(),
                new ModelImageUploader(model));
        this.postService = new PostService(model);
    }

    @Override
    public ActionMessage submit(Draft draft) {
        PostDraft postDraft = (PostDraft) draft;

        ImagePostResult imagePostResult;
        List<ImageDraftImpl> images = postDraft.getImages();
        // A semicolon follows each code, so two images with codes a and b give "a;b;". With no
        // images, an empty string is published.
        String imageCodes = "";
        if (images != null) {
            for (ImageDraftImpl imageDraft : postDraft.getImages()) {
                imagePostResult = imagePoster.post(imageDraft).result;
                // A missing result or a nonzero code counts as failure and returns code 1 without
                // trying the remaining images.
                if (imagePostResult != null
                        && imagePostResult.getActionMessage().getCode() == 0) {
                    imageCodes += imagePostResult.getActionMessage().getMessage()
                            + ";";
                } else {
                    return new ActionMessage(1,"图片上传失败");
                }
            }
        }
        return postService.publish(postDraft.getId(), imageCodes, postDraft.getPostText(), postDraft.getTargets());
    }

}
