/*
 * Passes the message straight to the app's shared toast helper, adding nothing.
 */
package com.wellatro.utils;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.ToastUtils2;

/** The business modules' toast. */
public class ToastUtil {
    public static void showToast(Context context, String text) {
        ToastUtils2.show(context, text);
    }
}
