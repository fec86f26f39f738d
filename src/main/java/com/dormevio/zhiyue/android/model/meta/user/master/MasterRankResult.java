package com.dormevio.zhiyue.android.model.meta.user.master;

import java.util.List;

/**
 * One page of a talent ranking (talent/talentRank): its users, best first.
 */
public class MasterRankResult {
    private List<MasterRankUserBean> users;

    public List<MasterRankUserBean> getUsers() {
        return users;
    }
}
