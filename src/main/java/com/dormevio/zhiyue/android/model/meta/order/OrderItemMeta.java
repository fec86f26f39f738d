package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderItemMeta implements java.io.Serializable {
    private String closeTime;
    private Object imageId;
    private String itemId;
    private String lat;
    private String lng;
    private String openTime;
    private Object owner;
    private String ownerAddress;
    private String ownerTel;
    private List<OrderAreaBvo> sellAreaBvoList;
    private String title;

    public String getCloseTime() {
        return closeTime;
    }

    public Object getImageId() {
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

    public Object getOwner() {
        return owner;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public List<OrderAreaBvo> getSellAreaBvoList() {
        return sellAreaBvoList;
    }

    public String getTitle() {
        return title;
    }
}
