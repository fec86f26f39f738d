package com.dormevio.zhiyue.android.utils;

/**
 * Held by AppContext (getFileHelper); no caller uses a member of it.
 */
public class FileHelper {
}
