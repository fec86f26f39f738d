package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;

public class VoUserMe {
    private String vIcon;
    private String vLink;
    private String avatar;
    private UserInfoExpert expert;
    private int following;
    private HelpUser helpUser;
    private String hgIcon;
    private String isWarmUser;
    private String name;
    private String userId;
    private String addr;
    private String birth;
    private String desc;
    private String gender;
    private String imToken;
    private int isDatingUser;
    private PortalRegion region;
    private VoScore score;
    private int shop;
    private String skillDesc;
    // the phone the account is bound to, which the user read from it keeps
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public UserInfoExpert getExpert() {
        return expert;
    }

    public void setExpert(UserInfoExpert expert) {
        this.expert = expert;
    }

    public int getFollowing() {
        return following;
    }

    public HelpUser getHelpUser() {
        return helpUser;
    }

    public String getHgIcon() {
        return hgIcon;
    }

    public String getIsWarmUser() {
        return isWarmUser;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getvIcon() {
        return vIcon;
    }

    public String getvLink() {
        return vLink;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHelpUser(HelpUser helpUser) {
        this.helpUser = helpUser;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setIsDatingUser(int isDatingUser) {
        this.isDatingUser = isDatingUser;
    }

    public void setIsWarmUser(String isWarmUser) {
        this.isWarmUser = isWarmUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    public void setScore(VoScore score) {
        this.score = score;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public void setSkillDesc(String skillDesc) {
        this.skillDesc = skillDesc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The user's role in the jobs section: 1 looks for a job, 2 recruits, 0 not chosen (User keeps it). */
    private int occupation;

    public int getOccupation() {
        return occupation;
    }

    /** The device's user while nobody is signed in, as app/startup answers it (User keeps it). */
    private boolean anonymous;

    /** The user's sign-in vendors with the app's keys (User keeps them; a device's anonymous user has them too). */
    private Vendors vendors;

    /** Whether the account has its phone bound (User keeps it). */
    private boolean binded;

    /** 1 once the user saved a resume in the jobs section, else 0 (User keeps it). */
    private int resume;
}
