/*
 * Three loaders cache contributions, contribution lists and blocked-user lists through load. i
 * asks the server directly with no file involved, and k writes a ContribWithUserBvo as JSON.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the contrib data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class ContribProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "ContribProvider";

    /**
     * The only constant, ALL, is sent as a request parameter by getContribByUser.
     */
    public enum ContribType {
        ALL
    }

    public ContribProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Key example: s1 a, s2 b gives BlockedUserList_a_b.json.
     */
    public BlockedUserList loadBlockedUserList(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, String s2) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "BlockedUserList" + "_" + s1 + "_" + s2, BlockedUserList.class, () -> api.fetch(ApiEndpoints.contribListBlockUrl(), false, "s1", s1, "s2", s2));
    }

    /**
     * contribType goes into the request but not into the key, so calls that differ only by it
     * share one file.
     */
    public ContribWithUserBvo getContribByUser(String s1, ContentProviderTemplateMethod.ExcuteType excuteType, String s2, String s3, ContribProvider.ContribType contribType, String s4, String s5) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ContribWithUserBvo" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + s4 + "_" + s5, ContribWithUserBvo.class, () -> api.fetch(ApiEndpoints.contribByUserUrl(), false, "s1", s1, "s2", s2, "s3", s3, "contribType", contribType, "s4", s4, "s5", s5));
    }

    /**
     * The four strings go into both the request and the key, in the same order.
     */
    public ContribMessageListBvo getContribList(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, String s2, String s3, String s4) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ContribMessageListBvo" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + s4, ContribMessageListBvo.class, () -> api.fetch(ApiEndpoints.contribListUrl(), false, "s1", s1, "s2", s2, "s3", s3, "s4", s4));
    }

    /**
     * Bypasses load: no file is read or written, and HTTP and parse failures reach the caller.
     */
    public ActionMessage i(String s1) throws HttpException, DataParserException {
        return api.call(ApiEndpoints.contribListUrl(), false, ActionMessage.class, "s1", s1);
    }

    /**
     * The key is built from arg3 alone, so arg3 7 gives ContribWithUserBvo_7.json; serialization
     * and write failures both propagate.
     */
    public void k(Object startupUserId, ContribWithUserBvo contrib, ContribType arg2, String arg3) throws JsonFormaterException, IOException {
        save("ContribWithUserBvo" + "_" + arg3, contrib);
    }
}
