/*
 * Wraps a single BottomTip, which is named by its full package path rather than imported.
 */
package com.dormevio.zhiyue.android.api.model.meta.dating;

public class RomeoUserInfoResult {
    private com.dormevio.zhiyue.android.api.model.meta.BottomTip tip;

    public com.dormevio.zhiyue.android.api.model.meta.BottomTip getTip() {
        return tip;
    }
}
