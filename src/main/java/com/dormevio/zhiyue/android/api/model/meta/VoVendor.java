package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A sign-in vendor's key: the app token and the secret (encrypted with the token), as the app's
 * settings give them.
 */
public class VoVendor {

    public Key key;

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public static class Key {
        public String token;
        public String secret;

        public String getToken() {
            return token;
        }

        public String getSecret() {
            return secret;
        }
    }
}
