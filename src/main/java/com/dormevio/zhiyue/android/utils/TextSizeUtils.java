package com.dormevio.zhiyue.android.utils;

import android.webkit.WebSettings;

/** The user's font size setting ("0" smallest .. "4" largest) as a WebView text size; normal otherwise. */
public class TextSizeUtils {
    public static WebSettings.TextSize toTextSize(String fontSize) {
        WebSettings.TextSize[] sizes = WebSettings.TextSize.values();
        try {
            int i = Integer.parseInt(fontSize);
            if (i >= 0 && i < sizes.length) {
                return sizes[i];
            }
        } catch (NumberFormatException ignored) {
        }
        return WebSettings.TextSize.NORMAL;
    }
}
