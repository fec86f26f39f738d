package com.dormevio.zhiyue.android.utils;

/**
 * The string checks under the name the clip lists call them by; they are {@link StringUtils}'.
 */
public class StringHelper extends StringUtils {
}
