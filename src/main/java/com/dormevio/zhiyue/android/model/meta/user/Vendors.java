package com.dormevio.zhiyue.android.model.meta.user;

public class Vendors {
    public Vender get(int arg0) {
        return null;
    }

    public Object getVendor(String arg0) {
        return null;
    }

    public int size() {
        return 0;
    }
}
