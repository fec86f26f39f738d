package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

/** What a user's life account adds to the user's page: its kind (1 personal, 2 company) and its authentication badge. */
public class LifeAccountExt implements Serializable {
    private int lifeAccountType;
    private AuthStatus lifeAccountAuthStatus;

    public int getLifeAccountType() {
        return lifeAccountType;
    }

    public AuthStatus getLifeAccountAuthStatus() {
        return lifeAccountAuthStatus;
    }

    /** The authentication badge: the icons before and after its text, the text, and the text, background and border colours. */
    public static class AuthStatus implements Serializable {
        private String headIcon;
        private String tailIcon;
        private String text;
        private String color;
        private String backgroundColor;
        private String borderColor;

        public String getHeadIcon() {
            return headIcon;
        }

        public String getTailIcon() {
            return tailIcon;
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }
    }
}
