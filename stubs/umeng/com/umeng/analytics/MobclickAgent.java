// Stand-in for the analytics SDK com.umeng.analytics.MobclickAgent (analytics: a plain stand-in;
// events are dropped).
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
