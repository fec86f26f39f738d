package com.dormevio.zhiyue.android.view.activity.neighbor;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports what the user did with a conversation (the action) on the page that lists it.
 */
public class ConversationStats {

    public static void record(String page, String action) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("page", page);
        record.put("action", action);
        StatisticalUtil.record(record);
    }
}
