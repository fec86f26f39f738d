package com.dormevio.zhiyue.android.utils.im.custom;

/** The "extra" JSON of a contact card (CustomContactMessage): the tip shown, the contact to copy and its task. */
public class CustomContactMessageExtraMeta {
    private String contactTip;
    private String contact;
    private String task;

    public String getContactTip() {
        return contactTip;
    }

    public String getContact() {
        return contact;
    }

    public String getTask() {
        return task;
    }
}
