package com.dormevio.zhiyue.android.api.model.meta.localservice;

import java.util.List;

/**
 * A published local service as the server returns it for editing.
 */
public class ServiceInfoBvo {
    private long serviceId;
    private long partnerId;
    private String title;
    private String memo;
    /** The picture names, joined by commas. */
    private String images;
    private List<ServiceProjectsMeta> serviceProjects;
    /** 1 when the telephone is shown, 0 when not. */
    private int qaStatus;
    private List<ShopInfoBvo> shopInfoList;
    private String serviceArea;

    public long getServiceId() {
        return serviceId;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public String getImages() {
        return images;
    }

    public List<ServiceProjectsMeta> getServiceProjects() {
        return serviceProjects;
    }

    public int getQaStatus() {
        return qaStatus;
    }

    public List<ShopInfoBvo> getShopInfoList() {
        return shopInfoList;
    }

    public String getServiceArea() {
        return serviceArea;
    }
}
