package profile;

import java.io.Serializable;

/**
 * What a profile screen opened from a list hands back: the user it was opened for and the
 * column (clip) the list belongs to. It travels in the opening intent.
 */
public class ActionCallback implements Serializable {
    public final String userId;
    public String clipId;

    public ActionCallback(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }
    public String avatar;
    public String desc;
    public String extra;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The list (a user's id, say) the profile was opened from. */
    public String sourceTag;

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /** The kind of list (article comments, say) the profile was opened from. */
    public String source;

    public void setSource(String source) {
        this.source = source;
    }
}
