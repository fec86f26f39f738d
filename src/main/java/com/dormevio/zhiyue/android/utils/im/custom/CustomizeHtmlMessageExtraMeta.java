package com.dormevio.zhiyue.android.utils.im.custom;

/**
 * The "extra" JSON of the html messages: an html body or a url to load, the size (dp) of the web
 * view that shows it, and the text the conversation list shows for it.
 */
public class CustomizeHtmlMessageExtraMeta {
    private String html;
    private String text;
    private String url;
    private float width;
    private float height;

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }
}
