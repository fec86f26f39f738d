package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class ArticleDraft extends Draft {
    private Object clipId;
    private List<ImageDraftImpl> images;
    private Object loc;
    private Object note;
    private Object tagId;
    private Object target;
    private Object title;

    public ArticleDraft() {
    }

    public ArticleDraft(long arg0, String arg1, String arg2, int arg3) {
    }

    public Object getClipId() {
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

    public Object getTitle() {
        return title;
    }

    @Override
    public DraftType type() {
        return DraftType.article;
    }
}
