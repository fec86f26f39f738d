/*
 * Names a link target by type and id, and also holds an offset and a request code. Type and id are
 * exposed through the LinkMeta interface so navigation code can read them without knowing this
 * class.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class LinkBvo implements com.dormevio.zhiyue.android.view.commen.LinkNavigator.LinkMeta {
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

    /**
     * Returns the same field as getType(), so both getters always agree.
     */
    @Override
    public String getLinkType() {
        return type;
    }

    @Override
    public String getLinkId() {
        return id;
    }
}
