package com.dormevio.zhiyue.android.api.model.meta.dating;

public class RomeoUserInfoResult {
}
