package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/** The outcome of posting one image: code 0 and the image's id on the server as the message. */
public class ImagePostResult {
    private final ImageDraftImpl image;
    private final ActionMessage actionMessage;

    public ImagePostResult(ImageDraftImpl image, ActionMessage actionMessage) {
        this.image = image;
        this.actionMessage = actionMessage;
    }

    public ImageDraftImpl getImage() {
        return image;
    }

    public ActionMessage getActionMessage() {
        return actionMessage;
    }
}
