package com.dormevio.zhiyue.android.utils.im.custom;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;

import java.util.List;

/**
 * The "extra" JSON of the custom3 messages: top and bottom titles, the items shown between them,
 * the link that the message itself opens, its category and its task.
 */
public class Customize3MessageExtraMeta {
    private String topTitle;
    private String bottomTitle;
    private List<Customize3ItemMeta> links;
    private LinkBvo outLink;
    private String catagory;
    private String task;

    public String getTopTitle() {
        return topTitle;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public List<Customize3ItemMeta> getLinks() {
        return links;
    }

    public LinkBvo getOutLink() {
        return outLink;
    }

    public String getCatagory() {
        return catagory;
    }

    public String getTask() {
        return task;
    }
}
