package com.dormevio.zhiyue.android.api.io.exception;

/** A bean that could not be written as JSON, or JSON that could not be read into its bean. */
public class JsonFormaterException extends Exception {
    public JsonFormaterException() {
    }

    public JsonFormaterException(String message) {
        super(message);
    }
}
