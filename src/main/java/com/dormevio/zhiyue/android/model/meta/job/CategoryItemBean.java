/*
 * A job category with an id, a name and an int type, Serializable for Java serialization. The type
 * has a getter but no setter, so code building one by hand can set only the id and the name.
 */
package com.dormevio.zhiyue.android.model.meta.job;

public class CategoryItemBean implements java.io.Serializable {
    private String categoryId;
    private String name;
    private int type;

    public CategoryItemBean() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
