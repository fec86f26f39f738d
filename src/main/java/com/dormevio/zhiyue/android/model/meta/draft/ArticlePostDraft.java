package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** A contribution to a column kept to confirm: the column, title, text, note, tag and pictures. */
public class ArticlePostDraft extends Draft {
    private String contribId;
    private String clipId;
    private String title;
    private String note;
    private String tagId;
    private List<ImageDraftImpl> images;

    public String getContribId() {
        return contribId;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getTagId() {
        return tagId;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    @Override
    public DraftType type() {
        return DraftType.article_post;
    }
}
