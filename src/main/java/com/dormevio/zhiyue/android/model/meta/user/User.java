package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import java.util.List;

public class User implements java.io.Serializable {
    private String vIcon;
    private String vLink;
    private String addr;
    private AdminUrls adminUrls;
    private String avatar;
    private String bigcityAreaId;
    private String bigcityAreaName;
    private String birth;
    private boolean codeBlackList;
    private com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo.Corp corp;
    private boolean corporateAuth;
    private long createTime;
    private UserInfoExpert expert;
    private ExtInfo extInfo;
    private String gender;
    private HelpUser helpUser;
    private String hgIcon;
    private String id;
    private boolean isCorporate;
    private int isDatingUser;
    private String isWarmUser;
    private int level;
    private String levelShortImage;
    private LifeAccountDetail lifeAccountDetail;
    private LifeAccountExt lifeAccountExt;
    private String name;
    private int occupation;
    private String phone;
    private String profession;
    private ProviderMeta provider;
    private PortalRegion region;
    private int resume;
    private String roleTitle;
    private String skillDesc;
    private Stat stat;
    private List<String> titleIcons;
    private Vendors vendors;
    private Object xtk;
    private boolean admin;
    private boolean anonymous;
    private boolean binded;
    private boolean block;
    private boolean booleanBreakNewsTalent;
    private boolean booleanShareTalent;
    private boolean following;
    private boolean talent;

    public String getAddr() {
        return addr;
    }

    public AdminUrls getAdminUrls() {
        return adminUrls;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBigcityAreaId() {
        return bigcityAreaId;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public String getBirth() {
        return birth;
    }

    public boolean getCodeBlackList() {
        return codeBlackList;
    }

    public com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo.Corp getCorp() {
        return corp;
    }

    public boolean getCorporateAuth() {
        return corporateAuth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfoExpert getExpert() {
        return expert;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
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

    public String getId() {
        return id;
    }

    public boolean getIsCorporate() {
        return isCorporate;
    }

    public int getIsDatingUser() {
        return isDatingUser;
    }

    public String getIsWarmUser() {
        return isWarmUser;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelShortImage() {
        return levelShortImage;
    }

    public LifeAccountDetail getLifeAccountDetail() {
        return lifeAccountDetail;
    }

    public LifeAccountExt getLifeAccountExt() {
        return lifeAccountExt;
    }

    public String getName() {
        return name;
    }

    public int getOccupation() {
        return occupation;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfession() {
        return profession;
    }

    public ProviderMeta getProvider() {
        return provider;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public int getResume() {
        return resume;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public Stat getStat() {
        return stat;
    }

    public List<String> getTitleIcons() {
        return titleIcons;
    }

    public Vendors getVendors() {
        return vendors;
    }

    public Object getXtk() {
        return xtk;
    }

    public String getvIcon() {
        return vIcon;
    }

    public String getvLink() {
        return vLink;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isBinded() {
        return binded;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isBooleanBreakNewsTalent() {
        return booleanBreakNewsTalent;
    }

    public boolean isBooleanShareTalent() {
        return booleanShareTalent;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setCorp(com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo.Corp corp) {
        this.corp = corp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsDatingUser(int isDatingUser) {
        this.isDatingUser = isDatingUser;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public void setResume(int resume) {
        this.resume = resume;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /** The user's signing key (from the server), which the encrypted-data web calls sign with. */
    private String stk;

    public String getStk() {
        return stk;
    }

    /** The user's door-lock account (the lock SDK's account id and token). */
    private com.dormevio.zhiyue.android.api.model.meta.VoAsInfo asInfo;

    public com.dormevio.zhiyue.android.api.model.meta.VoAsInfo getAsInfo() {
        return asInfo;
    }

    public void setAsInfo(com.dormevio.zhiyue.android.api.model.meta.VoAsInfo asInfo) {
        this.asInfo = asInfo;
    }

    /** The addresses of the user's admin pages: the authentication page and the invitation page. */
    public static class AdminUrls implements java.io.Serializable {
        private String authUrl;
        private String invateUrl;

        public String getAuthUrl() {
            return authUrl;
        }

        public String getInvateUrl() {
            return invateUrl;
        }
    }


    /** The counts and badges of a user's home page: followers, follows, posts, topics, likes received, views, the level image, the long verification icon. */
    public static class ExtInfo implements java.io.Serializable {
        private String followed;
        private String follows;
        private String posts;
        private String subject;
        private String contentAgreed;
        private int exposes;
        private String levelImg;
        private String verityLongIcon;

        public String getFollowed() {
            return followed;
        }

        public String getFollows() {
            return follows;
        }

        public String getPosts() {
            return posts;
        }

        public String getSubject() {
            return subject;
        }

        public String getContentAgreed() {
            return contentAgreed;
        }

        public int getExposes() {
            return exposes;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public String getVerityLongIcon() {
            return verityLongIcon;
        }
    }

    /** The counts of a user's activity: likes received. */
    public static class Stat implements java.io.Serializable {
        private int likes;

        public int getLikes() {
            return likes;
        }
    }
}
