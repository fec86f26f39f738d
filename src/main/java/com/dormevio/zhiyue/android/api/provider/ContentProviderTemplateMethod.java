package com.dormevio.zhiyue.android.api.provider;

public abstract class ContentProviderTemplateMethod {
    public enum ExcuteType {
        LOCAL, LOCAL_FIRST, REMOTE, REMOTE_FIRST
    }

    public enum LoadResult {
    }

}
