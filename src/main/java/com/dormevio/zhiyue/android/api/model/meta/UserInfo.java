/*
 * Profile data of a user as shown with content: identity, avatar, level, region, role,
 * verification icon and link, plus several counters and flags. It is either built empty with the
 * no-argument constructor or copied from a User, which fills a subset of its fields. Only
 * following, avatar, name and roleTitle have setters, so those four are the fields callers can
 * change after construction.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;

public class UserInfo {
    private String vContent;
    private String vIcon;
    private String vLink;
    private String addr;
    private String avatar;
    private String bigcityAreaName;
    private long createTime;
    private int following;
    private String gender;
    private HelpUser helpUser;
    private String hgIcon;
    private int level;
    private String levelShortImage;
    private String name;
    private String profession;
    private PortalRegion region;
    private int role;
    private String roleTitle;
    private String skillDesc;
    private String textTag;
    private int ticketStatus;
    private String userId;
    private boolean booleanBreakNewsTalent;
    private boolean booleanShareTalent;
    private boolean talent;

    public UserInfo() {
    }

    /**
     * The signed-in user as an article's author.
     */
    public UserInfo(User user) {
        // Copies sixteen fields from the user. vContent, following, profession, role, textTag,
        // ticketStatus and the three talent flags are not copied and keep their defaults (null, 0
        // or false). A null user throws NullPointerException at this first call.
        userId = user.getId();
        name = user.getName();
        avatar = user.getAvatar();
        addr = user.getAddr();
        gender = user.getGender();
        level = user.getLevel();
        levelShortImage = user.getLevelShortImage();
        roleTitle = user.getRoleTitle();
        hgIcon = user.getHgIcon();
        helpUser = user.getHelpUser();
        region = user.getRegion();
        skillDesc = user.getSkillDesc();
        bigcityAreaName = user.getBigcityAreaName();
        createTime = user.getCreateTime();
        vIcon = user.getvIcon();
        vLink = user.getvLink();
    }

    public String getAddr() {
        return addr;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * following is an int changed through setFollowing; nothing here limits its range.
     */
    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getGender() {
        return gender;
    }

    public HelpUser getHelpUser() {
        return helpUser;
    }

    public String getHgIcon() {
        return hgIcon;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelShortImage() {
        return levelShortImage;
    }

    public String getName() {
        return name;
    }

    public String getProfession() {
        return profession;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public int getRole() {
        return role;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public String getTextTag() {
        return textTag;
    }

    /**
     * Read-only here, and stays 0 when built from a User.
     */
    public int getTicketStatus() {
        return ticketStatus;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * These getters keep a lowercase v after get, matching the field names vContent, vIcon and
     * vLink.
     */
    public String getvContent() {
        return vContent;
    }

    public String getvIcon() {
        return vIcon;
    }

    public String getvLink() {
        return vLink;
    }

    /**
     * The talent flags start false, and no constructor or setter here changes them.
     */
    public boolean isBooleanBreakNewsTalent() {
        return booleanBreakNewsTalent;
    }

    public boolean isBooleanShareTalent() {
        return booleanShareTalent;
    }

    public boolean isTalent() {
        return talent;
    }

    /**
     * These three setters let callers overwrite values copied from a User, such as a changed
     * avatar or name.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }
}
