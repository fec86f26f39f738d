package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

public class JiaoYouDataBean {
    private List<JiaoyouItemsBean> items;
    /** The cursor of the next page; "-1" when there is none. */
    private String next;

    public List<JiaoyouItemsBean> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}
