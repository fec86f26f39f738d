package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;

import org.apache.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the screens change it: the user itself, its corporate profile and the
 * WeChat code it signed in with.
 */
public class UserManager {
    private final ZhiyueModel model;
    private User user;
    private VoCorporateProfile corporateProfile;
    private String weiXinToken;

    public UserManager(ZhiyueModel model) {
        this.model = model;
    }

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

    /**
     * Exchanges a WeChat sign-in code for WeChat's access token and the user's openid.
     */
    public WxAccessToken getWxAccessToken(String appId, String secret, String code, String grantType)
            throws HttpException, DataParserException {
        return model.zhiyueApi.getWxAccessToken(appId, secret, code, grantType);
    }

    /**
     * The WeChat profile (name, avatar, unionid) that the access token opens.
     */
    public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, DataParserException {
        return model.zhiyueApi.getWxUserInfo(accessToken, openId);
    }

    /**
     * The functions (columns) the app offers the user, as the last start-up gave them.
     */
    public List<ClipMeta> getFunctions() {
        ClipMetaList clips = model.getAppClips();
        List<ClipMeta> functions = new ArrayList<ClipMeta>();
        for (int i = 0; i < clips.size(); i++) {
            functions.add(clips.get(i));
        }
        return functions;
    }
}
