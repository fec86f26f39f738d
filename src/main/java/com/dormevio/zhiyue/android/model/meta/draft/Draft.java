/*
 * Forms the base of every draft kind. It holds when the draft was made, its text, the entry it was
 * started from, an integer upload state, a reason, a changed flag and an area id. Subclasses add
 * their own fields and override type() to report their DraftType. The base type() and name() both
 * return null. Text, reason, upload state and area id have setters; the other base fields are set
 * only by the constructor or stay at their defaults.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class Draft implements Serializable {
    private String entry;
    private String postText;
    private long post_time;
    private String reason;
    private int uploadStat;
    private boolean changed;
    private String areaId;

    public Draft() {
    }

    /** A new draft: when it was made, its text, the entry it was started from and its upload state. */
    public Draft(long postTime, String postText, String entry, int uploadStat) {
        // The creation time goes into post_time, the only field whose getter keeps the underscore
        // name (getPost_time).
        this.post_time = postTime;
        this.postText = postText;
        this.entry = entry;
        this.uploadStat = uploadStat;
    }

    public String getEntry() {
        return entry;
    }

    public String getPostText() {
        return postText;
    }

    public long getPost_time() {
        return post_time;
    }

    public String getReason() {
        return reason;
    }

    public int getUploadStat() {
        return uploadStat;
    }

    public boolean isChanged() {
        return changed;
    }

    public String name() {
        return null;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUploadStat(int uploadStat) {
        this.uploadStat = uploadStat;
    }

    public DraftType type() {
        // A plain Draft has no kind; each subclass in this document overrides this, and
        // SecondHandTougaoDraft inherits TougaoDraft's value.
        return null;
    }

    /**
     * The text shown for the draft while it uploads.
     */
    public String viewPostText() {
        // Turns a null text into the empty string so callers can show it without a null check; any
        // non-null text, even a blank one, is returned as it is.
        return getPostText() == null ? "" : getPostText();
    }
}
