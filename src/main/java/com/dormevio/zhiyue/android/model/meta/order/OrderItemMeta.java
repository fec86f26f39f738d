package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderItemMeta implements java.io.Serializable {
    private String closeTime;
    private String imageId;
    private String itemId;
    private String lat;
    private String lng;
    private String openTime;
    private Owner owner;
    private String ownerAddress;
    private String ownerTel;
    private List<Object> sellAreaBvoList;
    private String title;

    public String getCloseTime() {
        return closeTime;
    }

    public String getImageId() {
        return imageId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOpenTime() {
        return openTime;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public List<Object> getSellAreaBvoList() {
        return sellAreaBvoList;
    }

    public String getTitle() {
        return title;
    }

    /** The shop that offers the item: its address. */
    public static class Owner implements java.io.Serializable {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
