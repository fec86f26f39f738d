package com.dormevio.zhiyue.android.api;

/** The server environments that the host setting screen switches between, each with its domain. */
public enum ApiHost {
    Test("test.cityhub.example"),
    Pre("pre.cityhub.example"),
    Release("app.cityhub.example");

    private final String domain;

    ApiHost(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
