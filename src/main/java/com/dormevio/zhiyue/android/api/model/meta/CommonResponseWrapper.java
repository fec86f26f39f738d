package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's usual answer: a code (0 on success), a message and the data of type T.
 */
public class CommonResponseWrapper<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The answer's "result" field: 0 on success, like the code. */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
