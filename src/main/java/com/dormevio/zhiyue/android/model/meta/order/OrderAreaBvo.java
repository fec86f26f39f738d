package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** One area a shop serves: its id and name. */
public class OrderAreaBvo implements Serializable {
    private long areaId;
    private String areaName;

    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
