// Stand-in for the QQ open SDK's entry com.tencent.tauth.Tencent (sign-in and sharing through QQ
// can't be had here: a plain stand-in). No QQ screen is ever opened, so no result is ever QQ's.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
