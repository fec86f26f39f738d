/*
 * Carries an HTML string and an integer height, both read-only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta.dating;

public class UserSelfHtmlBvo {
    private int height;
    private String html;

    public int getHeight() {
        return height;
    }

    public String getHtml() {
        return html;
    }
}
