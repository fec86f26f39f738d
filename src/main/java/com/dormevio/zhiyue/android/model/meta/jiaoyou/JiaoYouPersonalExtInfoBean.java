/*
 * Four int counters with getters only. Being Serializable lets it sit in JiaoyouItemsBean's
 * extInfo field without breaking that class's serialization; with no declared serialVersionUID,
 * changing these fields changes the computed one.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

/** The like counts shown on one's own dating page. */
public class JiaoYouPersonalExtInfoBean implements Serializable {
    private int likeEachNum;
    private int likeMeNum;
    private int likeNum;
    private int likeSuperNum;

    public int getLikeEachNum() {
        return likeEachNum;
    }

    public int getLikeMeNum() {
        return likeMeNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeSuperNum() {
        return likeSuperNum;
    }
}
