package com.dormevio.zhiyue.android.api.model.meta.ticket;

public class ClerkBean {
    private long clerkUserid;
    private String msg;
    private Object[] name;
    private Object phone;
    private int result;

    public long getClerkUserid() {
        return clerkUserid;
    }

    public String getMsg() {
        return msg;
    }

    public Object[] getName() {
        return name;
    }

    public Object getPhone() {
        return phone;
    }

    public int getResult() {
        return result;
    }
}
