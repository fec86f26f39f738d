package com.dormevio.zhiyue.android.api.io.exception;

/** The network can't be used for a request. */
public class NetworkUnusableException extends Exception {
    public NetworkUnusableException() {
    }

    public NetworkUnusableException(String message) {
        super(message);
    }
}
