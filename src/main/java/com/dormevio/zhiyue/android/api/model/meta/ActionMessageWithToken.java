package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;

/** An answer that opens a session: the session's token and the user it belongs to. */
public class ActionMessageWithToken extends ActionMessage {
    private String token;
    private String userId;
    private User user;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public User getUser() {
        return user;
    }
}
