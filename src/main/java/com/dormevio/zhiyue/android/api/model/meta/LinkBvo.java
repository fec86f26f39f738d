package com.dormevio.zhiyue.android.api.model.meta;

public class LinkBvo {
    private String id;
    private int off;
    private String type;
    private int requestCode;

    public LinkBvo() {
    }

    public LinkBvo(String arg0, String arg1) {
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
