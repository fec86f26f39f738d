package com.dormevio.zhiyue.android.api.io.exception;

public class NetworkUnusableException extends Exception {
}
