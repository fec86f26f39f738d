/*
 * Carries a single int result, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ResultMessage {
    private int result;

    public int getResult() {
        return result;
    }
}
