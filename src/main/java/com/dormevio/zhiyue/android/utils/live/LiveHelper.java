/*
 * Empty final class with no fields or methods, so it has no behaviour.
 */
package com.dormevio.zhiyue.android.utils.live;

public final class LiveHelper {
}
