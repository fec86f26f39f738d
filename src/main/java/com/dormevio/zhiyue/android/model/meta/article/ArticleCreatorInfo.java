/*
 * Holds a creator's address, name and phone. Each has a getter and none has a setter.
 */
package com.dormevio.zhiyue.android.model.meta.article;

public class ArticleCreatorInfo {
    private String address;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
