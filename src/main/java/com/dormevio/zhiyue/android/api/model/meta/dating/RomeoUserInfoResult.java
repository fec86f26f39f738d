package com.dormevio.zhiyue.android.api.model.meta.dating;

public class RomeoUserInfoResult {
    private Object tip;

    public Object getTip() {
        return tip;
    }
}
