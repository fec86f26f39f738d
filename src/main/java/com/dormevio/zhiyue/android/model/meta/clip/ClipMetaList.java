package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's columns (clips) in their order, found by position or by id.
 */
public class ClipMetaList {
    private final List<ClipMeta> clips = new ArrayList<>();
    private ClipMeta expertClipMeta;
    private ClipMeta jiaoYouClip;
    private ClipMeta mutualClip;

    public void addClipMeta(ClipMeta clip) {
        clips.add(clip);
        // the columns that screens look up by kind, by the column type the menu opens them by
        mutualClip = clip.getColumnType() == 38 ? clip : mutualClip;
        jiaoYouClip = clip.getColumnType() == 39 ? clip : jiaoYouClip;
        expertClipMeta = clip.getColumnType() == 41 ? clip : expertClipMeta;
    }

    public ClipMeta get(int position) {
        return clips.get(position);
    }

    /**
     * The column with that id, or null.
     */
    public ClipMeta getClip(String id) {
        for (ClipMeta clip : clips) {
            if (id != null && id.equals(clip.getId())) {
                return clip;
            }
        }
        return null;
    }

    /**
     * The name of the column with that id, or null.
     */
    public String getClipName(String id) {
        ClipMeta clip = getClip(id);
        return clip == null ? null : clip.getName();
    }

    public ClipMeta getExpertClipMeta() {
        return expertClipMeta;
    }

    public ClipMeta getJiaoYouClip() {
        return jiaoYouClip;
    }

    public ClipMeta getMutualClip() {
        return mutualClip;
    }

    public int size() {
        return clips.size();
    }

    /** The name of the chat column (column type 6), or null when the app has none. */
    public String getChattingTitle() {
        for (ClipMeta clip : clips) {
            if (clip.getColumnType() == 6) {
                return clip.getName();
            }
        }
        return null;
    }
}
