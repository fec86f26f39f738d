package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

/** The users of one page and the next page to ask for (-1 when there is none). */
public class JiaoYouLikeListDataBean {
    private List<JiaoyouItemsBean> items;
    private int next;

    public List<JiaoyouItemsBean> getItems() {
        return items;
    }

    public int getNext() {
        return next;
    }
}
