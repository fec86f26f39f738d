package com.dormevio.zhiyue.android.api.model.meta;

public class LinkBvo implements com.dormevio.zhiyue.android.view.commen.LinkNavigator.LinkMeta {
    private String id;
    private int off;
    private String type;
    private int requestCode;

    public LinkBvo() {
    }

    public LinkBvo(String arg0, String arg1) {
        this.type = arg0;
        this.id = arg1;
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

    @Override
    public String getLinkType() {
        return type;
    }

    @Override
    public String getLinkId() {
        return id;
    }
}
