/*
 * Declares a type with no fields or methods, holding no state.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MpMessageListBvo {
}
