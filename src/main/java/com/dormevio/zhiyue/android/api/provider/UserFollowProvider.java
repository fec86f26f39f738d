/*
 * Reads a follow list through the inherited load. It also sends follow and unfollow requests
 * straight to the server and returns their ActionMessage answers without keeping any local copy.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the user follow data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class UserFollowProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "UserFollowProvider";

    public UserFollowProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public UserFollowMetaList loadUserFollows(String s1, String s2, String s3, int i1, ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // The key joins the three strings and the int, so "a","b","c",2 give
        // "UserFollowMetaList_a_b_c_2". Each combination, including each value of i1, gets its own
        // local copy.
        return load(excuteType, null, "UserFollowMetaList" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + i1, UserFollowMetaList.class, () -> api.fetch(ApiEndpoints.userFollowsUrl(), false, "s1", s1, "s2", s2, "s3", s3, "i1", i1));
    }

    public ActionMessage c(String s1, String s2) throws HttpException, DataParserException {
        // Posts s1 and s2 to the follow endpoint and returns the parsed answer; nothing is cached.
        return api.call(ApiEndpoints.userFollowUrl(), false, ActionMessage.class, "s1", s1, "s2", s2);
    }

    public ActionMessage d(String s1, String s2) throws HttpException, DataParserException {
        // Does the same as c, but against the unfollow endpoint.
        return api.call(ApiEndpoints.userUnfollowUrl(), false, ActionMessage.class, "s1", s1, "s2", s2);
    }
}
