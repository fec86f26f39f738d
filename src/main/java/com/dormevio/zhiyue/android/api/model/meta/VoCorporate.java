/*
 * Serializable company profile: name, short name, description, address, location string, logo,
 * telephone, owner id and owner User, comment page, social share content and an untyped auth
 * value.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;

public class VoCorporate implements java.io.Serializable {
    private String address;
    /**
     * Typed Object, so callers must check its runtime class before casting.
     */
    private Object corporateAuth;
    private String desc;
    private String greatCommentPage;
    private String id;
    /**
     * A plain string; this class does not parse it.
     */
    private String lbs;
    private String logo;
    private String name;
    /**
     * ownerId and ownerInfo are separate fields, and nothing here keeps them consistent.
     */
    private String ownerId;
    private User ownerInfo;
    private String shortName;
    private SocialShare socialShare;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public Object getCorporateAuth() {
        return corporateAuth;
    }

    public String getDesc() {
        return desc;
    }

    public String getGreatCommentPage() {
        return greatCommentPage;
    }

    public String getId() {
        return id;
    }

    public String getLbs() {
        return lbs;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public User getOwnerInfo() {
        return ownerInfo;
    }

    public String getShortName() {
        return shortName;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public String getTelephone() {
        return telephone;
    }
}
