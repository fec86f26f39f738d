package com.dormevio.zhiyue.android.api.model.meta.localservice;

import java.util.List;

/**
 * What the publish form sends (as JSON) to release or edit a local service, or keeps for its preview page.
 */
public class ReleaseServiceMeta {
    private ServiceInfoMeta serviceInfo;
    private ServiceInfoExtMeta serviceInfoExt;
    private List<ServiceProjectsMeta> serviceProjects;
    private String[] shopIds;
    /** 1 when the telephone is shown, 0 when not. */
    private int qaStatus;
    /** The preview's only: the shops chosen and the areas they serve. */
    private List<ShopInfoBvo> shopInfoList;
    private String serviceArea;

    public ServiceInfoMeta getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoMeta serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setServiceInfoExt(ServiceInfoExtMeta serviceInfoExt) {
        this.serviceInfoExt = serviceInfoExt;
    }

    public void setServiceProjects(List<ServiceProjectsMeta> serviceProjects) {
        this.serviceProjects = serviceProjects;
    }

    public void setShopIds(String[] shopIds) {
        this.shopIds = shopIds;
    }

    public void setQaStatus(int qaStatus) {
        this.qaStatus = qaStatus;
    }

    public void setShopInfoList(List<ShopInfoBvo> shopInfoList) {
        this.shopInfoList = shopInfoList;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    /** The service itself: who offers it, its title and pictures, where and under which tags it is listed. */
    public static class ServiceInfoMeta {
        private long id;
        private long userId;
        private String title;
        private String images;
        private long partnerId;
        private long clipId;
        private long topTagId;
        private long secTagId;
        /** 3 corporate-authenticated, 1 corporate, 2 personal. */
        private int type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setPartnerId(long partnerId) {
            this.partnerId = partnerId;
        }

        public void setClipId(long clipId) {
            this.clipId = clipId;
        }

        public void setTopTagId(long topTagId) {
            this.topTagId = topTagId;
        }

        public void setSecTagId(long secTagId) {
            this.secTagId = secTagId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /** The service's longer text. */
    public static class ServiceInfoExtMeta {
        private String memo;

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
