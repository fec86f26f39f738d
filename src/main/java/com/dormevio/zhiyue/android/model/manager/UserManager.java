package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The signed-in user as the screens change it: the user itself, its corporate profile and the
 * WeChat code it signed in with.
 */
public class UserManager {
    private User user;
    private VoCorporateProfile corporateProfile;
    private String weiXinToken;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isUserAnonymous() {
        return user == null || user.isAnonymous();
    }

    public boolean isMe(String userId) {
        return user != null && userId != null && userId.equals(user.getId());
    }

    public void setCorporateProfile(VoCorporateProfile corporateProfile) {
        this.corporateProfile = corporateProfile;
    }

    public void setWeiXinToken(String weiXinToken) {
        this.weiXinToken = weiXinToken;
    }
}
