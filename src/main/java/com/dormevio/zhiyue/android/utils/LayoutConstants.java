package com.dormevio.zhiyue.android.utils;

import android.view.ViewGroup;

/** The layout parameters a view takes when it fills its container (the main list and grid). */
public class LayoutConstants {

    public static final ViewGroup.LayoutParams FULL = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public static final ViewGroup.LayoutParams MATCH_PARENT_PARAMS = FULL;
}
