/*
 * Declares no fields or methods, so each instance holds no state.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public class MyCommentBvo {
}
