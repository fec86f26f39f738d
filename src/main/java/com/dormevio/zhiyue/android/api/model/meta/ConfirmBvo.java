/*
 * Every field is public and also has a getter and setter, so code may set it either way; none is
 * checked or defaulted, so an unset field stays null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An alert that a page asks for (welvivoAlert): its type ("basic" or "jobs"), texts and the link its confirm button opens.
 */
public class ConfirmBvo {

    /**
     * type is plain text; the class itself does not limit it to the two named values.
     */
    public String type;
    public String title;
    public String content;
    public String confirm;
    public String cancel;
    public String link;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
