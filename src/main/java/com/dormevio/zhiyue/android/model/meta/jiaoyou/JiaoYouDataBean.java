package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

public class JiaoYouDataBean {
    private List<JiaoyouItemsBean> items;
    private boolean next;

    public List<JiaoyouItemsBean> getItems() {
        return items;
    }

    public boolean getNext() {
        return next;
    }
}
