package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.utils.DateUtils;

import json.JsonParser;
import json.JsonSerializer;

/**
 * When a list (by its name) was last brought up to date; kept in the settings as JSON and shown as how long ago.
 */
public class LastUpdateTime {
    private String name;
    private long time;

    public LastUpdateTime() {
    }

    public LastUpdateTime(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    /**
     * The entry the JSON holds; null when it holds none or can't be read.
     */
    public static LastUpdateTime parserFromJsonString(String json) {
        try {
            return json == null || json.trim().isEmpty() ? null : JsonParser.parse(json, LastUpdateTime.class);
        } catch (DataParserException e) {
            return null;
        }
    }

    public String toJsonString() throws JsonFormaterException {
        return JsonSerializer.toJson(this);
    }

    @Override
    public String toString() {
        return DateUtils.formatTime(time);
    }
}
