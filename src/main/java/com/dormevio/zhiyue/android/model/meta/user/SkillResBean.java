package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;

public class SkillResBean {
    private ServiceList.DataBean data;

    public ServiceList.DataBean getData() {
        return data;
    }
}
