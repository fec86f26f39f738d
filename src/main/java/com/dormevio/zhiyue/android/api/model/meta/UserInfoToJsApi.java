/*
 * Plain holder whose public fields can also be filled through setters, so callers may use either
 * way. It has no getters, so readers take values straight from the fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The signed-in user's details that the getUserInfo and login bridge calls hand to a page as JSON.
 */
public class UserInfoToJsApi {

    public String userId;
    public String name;
    public String avatar;
    public String phone;
    public String token;
    /**
     * Typed Object, so these setters accept any value, and the runtime type that is stored decides
     * how it is later rendered.
     */
    public Object userAgent;
    public Object ver;
    public Object app;
    public Object appVersion;
    public Object device;
    public Object ftdf;
    public Object pkg;
    public Object xdigest;
    /**
     * Keeps its underscore in both the field name and the setter name.
     */
    public String life_account_id;
    public Object xtk;

    /**
     * Each setter only assigns; none validates or trims its input.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAgent(Object userAgent) {
        this.userAgent = userAgent;
    }

    public void setVer(Object ver) {
        this.ver = ver;
    }

    public void setApp(Object app) {
        this.app = app;
    }

    public void setAppVersion(Object appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevice(Object device) {
        this.device = device;
    }

    public void setFtdf(Object ftdf) {
        this.ftdf = ftdf;
    }

    public void setPkg(Object pkg) {
        this.pkg = pkg;
    }

    public void setXdigest(Object xdigest) {
        this.xdigest = xdigest;
    }

    public void setLife_account_id(String life_account_id) {
        this.life_account_id = life_account_id;
    }

    public void setXtk(Object xtk) {
        this.xtk = xtk;
    }
}
