package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;

public class GrabWinDetailMeta {
    private int code;
    private ServiceList.DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public ServiceList.DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
