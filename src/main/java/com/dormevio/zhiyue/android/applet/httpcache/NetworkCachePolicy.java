package com.dormevio.zhiyue.android.applet.httpcache;

/** Where a request's answer comes from: the saved copy while it is fresh, or always the server. */
public enum NetworkCachePolicy {
    onlyCache,
    onlyRemote
}
