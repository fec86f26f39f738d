/*
 * Adds an image list to a text comment draft and reports text_image_comment as its kind.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** A comment with pictures kept to upload. */
public class TextImageCommentDraft extends TextCommentDraft {
    private List<ImageDraftImpl> images;

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    @Override
    public DraftType type() {
        return DraftType.text_image_comment;
    }
}
