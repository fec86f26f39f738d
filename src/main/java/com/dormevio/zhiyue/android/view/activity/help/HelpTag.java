package com.dormevio.zhiyue.android.view.activity.help;

/** A tag a help question can be filed under (its name is what a list shows). */
public class HelpTag {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
