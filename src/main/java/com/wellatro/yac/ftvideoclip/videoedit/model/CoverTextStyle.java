/*
 * Mutable holder for three int identifiers, an image, a color and a background, set together by
 * the constructor and read or replaced singly through final getters and setters.
 */
package com.wellatro.yac.ftvideoclip.videoedit.model;

public final class CoverTextStyle {
    private int imgId;
    private int colorId;
    private int backGroundId;

    /**
     * No range checks are made; any int, zero included, is stored as given.
     */
    public CoverTextStyle(int imgId, int colorId, int backGroundId) {
        this.imgId = imgId;
        this.colorId = colorId;
        this.backGroundId = backGroundId;
    }

    public final int getBackGroundId() {
        return this.backGroundId;
    }

    public final int getColorId() {
        return this.colorId;
    }

    public final int getImgId() {
        return this.imgId;
    }

    public final void setBackGroundId(int backGroundId) {
        this.backGroundId = backGroundId;
    }

    public final void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public final void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
