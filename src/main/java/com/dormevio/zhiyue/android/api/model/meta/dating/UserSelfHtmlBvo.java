package com.dormevio.zhiyue.android.api.model.meta.dating;

public class UserSelfHtmlBvo {
    private int height;
    private Object html;

    public int getHeight() {
        return height;
    }

    public Object getHtml() {
        return html;
    }
}
