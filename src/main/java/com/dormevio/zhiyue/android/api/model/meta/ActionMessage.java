/*
 * The server's answer to an action: an int code and result with a message, plus optional parts
 * such as a CommentBvo, a Reward, an extra string, a jsapi string and httpStatusCode held as a
 * String. ActionMessageWithToken extends it with a token and user.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ActionMessage {
    private int code;
    private CommentBvo commentBvo;
    private String extra;
    private String httpStatusCode;
    private String jsapi;
    private String message;
    private int result;
    private com.dormevio.zhiyue.android.model.meta.article.Reward reward;

    public ActionMessage() {
    }

    /**
     * Sets only code and message; every other field keeps its default, null or 0, since no setters
     * exist to fill them later.
     */
    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public CommentBvo getCommentBvo() {
        return commentBvo;
    }

    public String getExtra() {
        return extra;
    }

    public String getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getJsapi() {
        return jsapi;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public com.dormevio.zhiyue.android.model.meta.article.Reward getReward() {
        return reward;
    }
}
