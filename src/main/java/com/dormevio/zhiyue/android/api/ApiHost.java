package com.dormevio.zhiyue.android.api;

/**
 * The server environment the app talks to; the setting screen stores its domain.
 */
public enum ApiHost {
    Test("gateway-test.cityhub.example"),
    Pre("life-pre.feedhost.example"),
    Release("app.cityhub.example");

    private final String domain;

    ApiHost(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
