/*
 * A menu entry: id, label, type and two icon strings (icon and activeIcon), plus a drawableId int
 * and a supportFragment flag.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class InitMenuBvo {
    private String activeIcon;
    /**
     * drawableId is 0 until setDrawableId runs; only it, label, type and supportFragment have
     * setters, so the rest stay as first filled.
     */
    private int drawableId;
    private String icon;
    private String id;
    private String label;
    private String type;
    private boolean supportFragment;

    public InitMenuBvo() {
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public boolean isSupportFragment() {
        return supportFragment;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSupportFragment(boolean supportFragment) {
        this.supportFragment = supportFragment;
    }

    public void setType(String type) {
        this.type = type;
    }
}
