package com.dormevio.zhiyue.android.api.model.meta;

public class CommunityInfo {
    private ServiceList.DataBean data;

    public ServiceList.DataBean getData() {
        return data;
    }
}
