/*
 * Extends Draft into an article draft holding a column id, a title and images. It also keeps
 * location, note, tag and target values typed as Object. Its four-argument constructor only
 * forwards to Draft, so every field added here starts null.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class ArticleDraft extends Draft {
    private String clipId;
    private List<ImageDraftImpl> images;
    private Object loc;
    private Object note;
    private Object tagId;
    private Object target;
    private String title;

    public ArticleDraft() {
    }

    /** A new article draft: when it was made, its text, the entry it was started from, its upload (audit) state. */
    public ArticleDraft(long postTime, String postText, String entry, int uploadStat) {
        super(postTime, postText, entry, uploadStat);
    }

    public String getClipId() {
        return clipId;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public Object getLoc() {
        return loc;
    }

    public Object getNote() {
        return note;
    }

    public Object getTagId() {
        return tagId;
    }

    public Object getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public DraftType type() {
        return DraftType.article;
    }
}
