/*
 * Read-only record of one expert: eight strings and an int like count, each returned by its own
 * getter. Nothing in this class sets them, so anything left unfilled is null or 0. It is
 * Serializable with no declared serialVersionUID, so changing the fields changes the computed one
 * and older serialized copies stop reading.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

/** One expert of the expert list: who they are, what they know, their badge and how many liked them. */
public class ExpertsMetaMainImp implements Serializable {
    private String userId;
    private String name;
    private String avatar;
    private String profession;
    private String skillDesc;
    private String skillField;
    private String vicon;
    private String vcontent;
    private int likeCount;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProfession() {
        return profession;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public String getSkillField() {
        return skillField;
    }

    public String getVicon() {
        return vicon;
    }

    public String getVcontent() {
        return vcontent;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
