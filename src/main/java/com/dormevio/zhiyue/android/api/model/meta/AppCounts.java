/*
 * Read-only holder of one int count, contribNewCount, which defaults to 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class AppCounts {
    private int contribNewCount;

    public int getContribNewCount() {
        return contribNewCount;
    }
}
