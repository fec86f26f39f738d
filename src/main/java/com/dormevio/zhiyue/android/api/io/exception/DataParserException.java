package com.dormevio.zhiyue.android.api.io.exception;

/** Data from the server or a cache that could not be parsed. */
public class DataParserException extends Exception {
    public DataParserException(String message) {
        super(message);
    }

    public DataParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
