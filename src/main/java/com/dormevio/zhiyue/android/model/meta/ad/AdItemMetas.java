/*
 * Empty type with no state or behaviour declared in it.
 */
package com.dormevio.zhiyue.android.model.meta.ad;

public class AdItemMetas {
}
