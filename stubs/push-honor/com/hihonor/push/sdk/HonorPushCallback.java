// Stand-in for the Honor push SDK, which cannot be had here: a plain stand-in; no push ever arrives.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
