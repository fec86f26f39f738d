package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** A post kept to upload: its pictures, its text and whom it goes to. */
public class PostDraft extends Draft {
    private String id;
    private List<ImageDraftImpl> images;
    private String targets;

    public String getId() {
        return id;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getTargets() {
        return targets;
    }

    @Override
    public DraftType type() {
        return DraftType.post;
    }
}
