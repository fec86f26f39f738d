package com.dormevio.zhiyue.android.api.model.meta.localservice;

public class ServiceInfoResultMeta {
    private Object serviceInfoBvo;

    public Object getServiceInfoBvo() {
        return serviceInfoBvo;
    }
}
