/*
 * Wraps one list of JiaoyouItemsBean entries, which stays null unless filled from outside.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

public class JiaoYouGuideMain {
    private List<JiaoyouItemsBean> data;

    public List<JiaoyouItemsBean> getData() {
        return data;
    }
}
