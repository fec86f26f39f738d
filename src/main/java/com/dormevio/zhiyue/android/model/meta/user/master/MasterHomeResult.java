package com.dormevio.zhiyue.android.model.meta.user.master;

import java.util.List;

/**
 * A user's talent home page (talent/talentHomePage): the user's name and avatar and each talent title with the
 * user's place on its weekly ranking.
 */
public class MasterHomeResult {
    private String name;
    private String avatar;
    private List<MasterHomeTalentsBean> talents;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<MasterHomeTalentsBean> getTalents() {
        return talents;
    }
}
