package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;

/**
 * Loads a user's corporate profile (for the user's place, when given) off the main thread. Its
 * callback hears of the start and gets the profile, or the error, on the main thread.
 */
public class CorporateProfileLoader {

    /** Gets the load's start and outcome; callers override the outcome under one of its names. */
    public interface CorporateProfileCallback {
        default void onBeginLoad() {
        }

        default void onResult(Exception error, VoCorporateProfile profile) {
            onLoaded(error, profile);
        }

        default void onLoaded(Exception error, VoCorporateProfile profile) {
            handle(error, profile);
        }

        default void handle(Exception error, VoCorporateProfile profile) {
        }
    }

    /** The name some callers give {@link CorporateProfileCallback}. */
    public interface Callback extends CorporateProfileCallback {
    }

    private static final Gson GSON = new Gson();

    private final ZhiyueModel model;
    private final String userId;
    private final String lbs;
    private CorporateProfileCallback callback;

    public CorporateProfileLoader(ZhiyueModel model, String userId, String lbs) {
        this.model = model;
        this.userId = userId;
        this.lbs = lbs;
    }

    public CorporateProfileLoader setCallback(CorporateProfileCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Sets the callback; the callers run the load with {@link #execute()}. */
    public CorporateProfileLoader load(CorporateProfileCallback callback) {
        return setCallback(callback);
    }

    public void execute() {
        final CorporateProfileCallback cb = callback;
        new AsyncQuery<VoCorporateProfile>() {
            @Override
            public void query(Result result) throws Exception {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userId", userId);
                params.put("lbs", lbs == null ? "" : lbs);
                JSONObject answer = ApiRequest.post(ApiEndpoints.corporateProfileUrl(), params);
                Object data = answer.opt("data");
                result.result = GSON.fromJson(data instanceof JSONObject ? data.toString() : answer.toString(), VoCorporateProfile.class);
            }
        }.setCallback(new AsyncQuery.QueryCallback<VoCorporateProfile>() {
            @Override
            public void onBegin() {
                if (cb != null) {
                    cb.onBeginLoad();
                }
            }

            @Override
            public void handle(Exception error, VoCorporateProfile profile, int count) {
                if (cb != null) {
                    cb.onResult(error, profile);
                }
            }
        }).execute();
    }
}
