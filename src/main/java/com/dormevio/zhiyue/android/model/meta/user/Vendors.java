package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

import java.util.ArrayList;

/**
 * The user's vendors, as the server lists them.
 */
public class Vendors extends ArrayList<Vender> {
    /**
     * The vendor with that id (one of Vender's tags), or null.
     */
    public VoVendor getVendor(String id) {
        for (Vender vender : this) {
            if (id != null && id.equals(vender.getId())) {
                return vender;
            }
        }
        return null;
    }
}
