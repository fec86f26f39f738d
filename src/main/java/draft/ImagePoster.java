package draft;

import app.chat.ImageUploader;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;

/**
 * Posts the images of a draft: a local picture is uploaded and answers with its new id; one
 * already on the server answers with its id as it is. The last outcome stays in result (and
 * postResult, the name some callers read).
 */
public class ImagePoster {
    /** Pictures are scaled to at most this many pixels on their longer side before upload. */
    public static final int SCALE_TO = 1280;

    public final String imageDir;
    public final ImageUploader uploader;
    public ImagePostResult result;
    public ImagePostResult postResult;

    public ImagePoster(String imageDir, ImageUploader uploader) {
        this.imageDir = imageDir;
        this.uploader = uploader;
    }

    public ImagePoster post(ImageDraftImpl image) {
        ActionMessage message;
        if (!image.isLocal()) {
            message = new ActionMessage(0, image.getPath());
        } else {
            try {
                message = (ActionMessage) uploader.upload(image.getPath(), SCALE_TO);
            } catch (Exception e) {
                message = new ActionMessage(1, e.getMessage());
            }
            if (message == null) {
                message = new ActionMessage(1, null);
            }
        }
        result = new ImagePostResult(image, message);
        postResult = result;
        return this;
    }

    public ImagePoster postImage(ImageDraftImpl image) {
        return post(image);
    }
}
