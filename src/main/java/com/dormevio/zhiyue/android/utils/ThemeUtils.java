package com.dormevio.zhiyue.android.utils;

import cn.dorvavia.R;

/** The app's theme for the theme name of the app's configuration; AppTheme for every name. */
public class ThemeUtils {
    public static int getThemeResId(String theme) {
        return R.style.AppTheme;
    }
}
