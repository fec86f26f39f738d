package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

/**
 * One social account vendor of the user (WeChat, QQ, Weibo...): its id (one of the tags), its name, the
 * address of its bind page, whether the user has bound it and whether that binding expired; its app key and
 * secret come from VoVendor.
 */
public class Vender extends VoVendor {
    public static final String QQ_TAG = "qq";
    public static final String RENREN_TAG = "renren";
    public static final String SINA_WEIBO_TAG = "sina";
    public static final String TENGXUN_WEIBO_TAG = "tengxun";
    public static final String WEIXIN_TAG = "wx";
    private String id;
    private String name;
    private String url;
    private boolean originalBinded;
    private boolean snsSpaceForbade;
    private boolean expired;
    private boolean needCookie;

    public boolean expired() {
        return expired;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOriginalBinded() {
        return originalBinded;
    }

    public boolean isSnsSpaceForbade() {
        return snsSpaceForbade;
    }

    public boolean needCookie() {
        return needCookie;
    }
}
