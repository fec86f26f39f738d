package com.dormevio.zhiyue.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's sign-up and sign-in traces, which StatisticalUtil sends. */
public class DataStatistics {

    public static class TraceActionCommiterBuilder {

        /** Where the user was asked to sign up or in. */
        public enum RegEntryType {
            MESSAGE, COMMENT, BLACKLIST, POST
        }

        /** What happened on the way. */
        public enum RegActionType {
            AUTHRES
        }

        /** A trace of action through vendor, with the vendor's result. */
        public static Map<String, String> build(RegActionType action, String vendor, String result) {
            Map<String, String> trace = new LinkedHashMap<>();
            trace.put("action", action.name().toLowerCase());
            trace.put("vendor", vendor);
            trace.put("result", result);
            return trace;
        }
    }

    private String currentSqType;
    private String currentSqId;

    /** Sets the source that the next statistics come from: its kind ("sq_street", "sq_article"...) and id. */
    public void setCurrentSq(String type, String id) {
        this.currentSqType = type;
        this.currentSqId = id;
    }
}
