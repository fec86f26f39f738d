/*
 * Holds address_id typed as Object, so callers must check its runtime type before casting.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class AddressDetailMeta {
    private Object address_id;

    public Object getAddress_id() {
        return address_id;
    }
}
