/*
 * Holds only an id string, readable through a getter, with no setter.
 */
package com.dormevio.zhiyue.android.model.meta.app;

public class AppPayItem {
    private String id;

    public String getId() {
        return id;
    }
}
