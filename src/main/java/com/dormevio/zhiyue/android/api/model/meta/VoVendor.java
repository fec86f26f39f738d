package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A sign-in vendor's app key and secret, as the app's settings give them.
 */
public class VoVendor {

    public String key;
    public String secret;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
