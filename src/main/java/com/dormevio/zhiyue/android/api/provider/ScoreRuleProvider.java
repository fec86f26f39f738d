package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import java.io.IOException;
import java.util.List;
import org.apache.http.HttpException;

/**
 * Loads and keeps the score rule data and the app's pay methods: from their local copies, from the server or both,
 * as the ExcuteType of each call asks.
 */
public class ScoreRuleProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "ScoreRuleProvider";

    public ScoreRuleProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public List<AppPayItem> loadPayItems(ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ListAppPayItem", listOf(AppPayItem.class), () -> {
            // the pay methods come with the app's start-up data, as the start-up keeps them (d)
            com.google.gson.JsonElement pay = com.google.gson.JsonParser.parseString(api.fetch(ApiEndpoints.appStartupUrl(), false))
                    .getAsJsonObject().get("pay");
            return pay == null || pay.isJsonNull() ? "[]" : pay.toString();
        });
    }

    public List<ScoreRuleItem> loadScoreRules(ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ListScoreRuleItem", listOf(ScoreRuleItem.class), () -> api.fetch(ApiEndpoints.scoreRulesUrl(), false));
    }

    public void d(List<AppPayItem> pay) throws JsonFormaterException, IOException {
        save("ListAppPayItem", pay);
    }

    public void e(List<ScoreRuleItem> scoreRules) throws JsonFormaterException, IOException {
        save("ListScoreRuleItem", scoreRules);
    }
}
