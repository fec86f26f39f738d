/*
 * Wraps a single ServiceInfoBvo and exposes it read-only through getServiceInfoBvo.
 */
package com.dormevio.zhiyue.android.api.model.meta.localservice;

public class ServiceInfoResultMeta {
    private ServiceInfoBvo serviceInfoBvo;

    public ServiceInfoBvo getServiceInfoBvo() {
        return serviceInfoBvo;
    }
}
