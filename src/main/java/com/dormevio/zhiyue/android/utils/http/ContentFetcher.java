package com.dormevio.zhiyue.android.utils.http;

public class ContentFetcher {
}
