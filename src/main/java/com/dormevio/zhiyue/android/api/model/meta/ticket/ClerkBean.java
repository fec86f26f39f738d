/*
 * Holds one clerk entry: the clerk's numeric user id, name and phone, plus an integer result and a
 * message text. All of them are read-only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

public class ClerkBean {
    private long clerkUserid;
    private String msg;
    private String name;
    private String phone;
    private int result;

    public long getClerkUserid() {
        return clerkUserid;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getResult() {
        return result;
    }
}
