package com.dormevio.zhiyue.android.utils.im;

/**
 * A notice the server sends through the IM channel, shown as a web page in a popup: the page it is
 * for ("all", "normal", "home"), the clip, the page's address, and the popup's height (dp or "N%" of
 * the screen), its top or bottom offset (dp) and what that offset is measured from ("screen").
 */
public class NotifyDataMeta {

    private String page;
    private String clip;
    private String url;
    private String height;
    private String top;
    private String bottom;
    private String base;

    public String getPage() {
        return page;
    }

    public String getClip() {
        return clip;
    }

    public String getUrl() {
        return url;
    }

    public String getHeight() {
        return height;
    }

    public String getTop() {
        return top;
    }

    public String getBottom() {
        return bottom;
    }

    public String getBase() {
        return base;
    }
}
