package com.dormevio.zhiyue.android.api.model.meta.localservice;

public class ServiceInfoResultMeta {
}
