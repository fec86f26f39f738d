package com.dormevio.zhiyue.android.api.model.meta;

public class LinkBvo {
    private String id;
    private int off;
    private String type;
    private int requestCode;

    public LinkBvo() {
    }

    public LinkBvo(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getOff() {
        return off;
    }

    public String getType() {
        return type;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
