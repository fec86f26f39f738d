package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

public class Vendors {
    public Vender get(int arg0) {
        return null;
    }

    public VoVendor getVendor(String arg0) {
        return null;
    }

    public int size() {
        return 0;
    }
}
