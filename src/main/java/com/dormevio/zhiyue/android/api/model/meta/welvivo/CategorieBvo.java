/*
 * A Serializable pair of a category id string and a name; ResumeBvo keeps a list of these.
 */
package com.dormevio.zhiyue.android.api.model.meta.welvivo;

public class CategorieBvo implements java.io.Serializable {
    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
