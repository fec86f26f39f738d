package app.share;

/**
 * One share in flight, kept by ShareTaskManager under its sid (the transaction sent to the share
 * target) until the target answers: the shared content, the target ("3" WeChat, "4" Moments...),
 * the text, the item type, the progress or final state, and the tag it is tracked under.
 */
public class ShareInfo2 {
    public final String sid;
    public final String contentId;
    public final String target;
    public final String shareText;
    public final String type;
    public String progress;
    public final String trackTag;

    public ShareInfo2(String sid, String contentId, String target, String shareText, String type,
                      String progress, String trackTag) {
        this.sid = sid;
        this.contentId = contentId;
        this.target = target;
        this.shareText = shareText;
        this.type = type;
        this.progress = progress;
        this.trackTag = trackTag;
    }

    public String getSid() {
        return sid;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTarget() {
        return target;
    }

    public String getShareText() {
        return shareText;
    }

    public String getType() {
        return type;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTrackTag() {
        return trackTag;
    }

    /** The share as its report reads it: the shared text stands for its title and description. */
    public String getTitle() {
        return shareText;
    }

    public String getDesc() {
        return shareText;
    }

    /** A share in flight keeps no link of its own. */
    public String getUrl() {
        return null;
    }

    /** The shared item's id: the transaction the share was sent under (the article's id, see ShareToSNSAction). */
    public String getId() {
        return sid;
    }

    /** The link the share carried; like getUrl, none is kept while it is in flight. */
    public String getLink() {
        return getUrl();
    }
}
