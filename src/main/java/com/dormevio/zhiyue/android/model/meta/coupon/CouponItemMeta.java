/*
 * Holds one coupon item's values: from and to strings, a number kept as a string, a title and an
 * integer status. They are read through getters, and nothing in the class assigns them.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

public class CouponItemMeta {
    private String from;
    private String num;
    private int status;
    private String title;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }
}
