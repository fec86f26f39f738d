package com.dormevio.zhiyue.android.utils.live;

import android.content.Context;
import android.widget.Toast;

import com.dormevio.zhiyue.android.utils.ToastUtils2;

/** The live screens' toasts: showShort a short one, showLong a long one; show and the rest come from ToastUtils2. */
public class ToastUtils extends ToastUtils2 {

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showLong(Context context, String text) {
        if (context != null && text != null && !text.isEmpty()) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
