package com.dormevio.zhiyue.android.api.model.meta;

/**
 * One local service a company offers (a row of its service list): its id and title.
 */
public class LocalServiceResultBean implements java.io.Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
