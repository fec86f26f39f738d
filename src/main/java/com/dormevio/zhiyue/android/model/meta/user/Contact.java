package com.dormevio.zhiyue.android.model.meta.user;

public class Contact {
    private String address;
    private String name;
    private String phone;
    private Object userId;

    public Contact() {
    }

    public Contact(Object arg0, String arg1, String arg2, String arg3) {
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Object getUserId() {
        return userId;
    }
}
