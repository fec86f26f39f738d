// Stand-in for the IM SDK's io.rong.imlib.model.MentionedInfo: who a message mentions.
package io.rong.imlib.model;

public class MentionedInfo {
    private int type;
    private String mentionedContent;

    public MentionedInfo(int type, String mentionedContent) {
        this.type = type;
        this.mentionedContent = mentionedContent;
    }

    public int getType() {
        return type;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
