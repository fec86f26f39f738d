// Stand-in for the crash-report SDK com.umeng.umcrash.UMCrash (analytics: a plain stand-in; logs
// are dropped).
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(Throwable throwable, String type) {
    }
}
