/*
 * Callback with separate success, failure-message and full-result notifications.
 */
package app.core;

/**
 * 简单回调
 */
public interface ApiCallback {
    void onSuccess();

    void onFailure(String message);

    void onResult(ApiResult<ResponseData> res);
}
