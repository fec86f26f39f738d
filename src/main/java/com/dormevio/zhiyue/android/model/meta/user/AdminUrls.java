package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

/**
 * The addresses of the pages where a user manages what they run: the company authentication page
 * and the page that invites others.
 */
public class AdminUrls implements Serializable {
    private String authUrl;
    private String invateUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    public String getInvateUrl() {
        return invateUrl;
    }
}
