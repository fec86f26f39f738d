package com.dormevio.zhiyue.android.model.meta.user;

public class Vender {
    public static String QQ_TAG;
    public static Object RENREN_TAG;
    public static String SINA_WEIBO_TAG;
    public static String TENGXUN_WEIBO_TAG;
    public static String WEIXIN_TAG;
    private String id;
    private String name;
    private Object url;
    private boolean originalBinded;
    private boolean snsSpaceForbade;

    public boolean expired() {
        return false;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getUrl() {
        return url;
    }

    public boolean isOriginalBinded() {
        return originalBinded;
    }

    public boolean isSnsSpaceForbade() {
        return snsSpaceForbade;
    }

    public Object needCookie() {
        return null;
    }
}
