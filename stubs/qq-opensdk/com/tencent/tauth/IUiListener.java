// Stand-in for the QQ open SDK's result listener com.tencent.tauth.IUiListener (a plain stand-in).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
