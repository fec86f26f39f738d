/*
 * Mutable wrapper for an API response: a numeric code, a reason, a message and a typed data
 * payload, exposed through public fields and matching final getters and setters.
 */
package app.core;

/**
 * 统一接口返回包装
 */
public final class ApiResult<T> {
    public int code;
    public String reason;
    public String message;
    public T data;

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final T getData() {
        return data;
    }

    public final String getReason() {
        return reason;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }
}
