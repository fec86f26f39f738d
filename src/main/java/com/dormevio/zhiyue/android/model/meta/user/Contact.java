/*
 * Holds one contact's user id, address, name and phone. The four-argument constructor sets all of
 * them and the empty one leaves them null; there are no setters.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class Contact {
    private String address;
    private String name;
    private String phone;
    /**
     * Typed Object, so a reader must check its runtime type before using it.
     */
    private Object userId;

    public Contact() {
    }

    public Contact(Object userId, String address, String name, String phone) {
        this.userId = userId;
        this.address = address;
        this.name = name;
        this.phone = phone;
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
