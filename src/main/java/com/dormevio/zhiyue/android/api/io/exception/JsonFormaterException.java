package com.dormevio.zhiyue.android.api.io.exception;

public class JsonFormaterException extends Exception {
}
