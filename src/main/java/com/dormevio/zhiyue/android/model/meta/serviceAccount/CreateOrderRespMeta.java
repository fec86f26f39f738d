/*
 * Has no fields, so objects from either constructor carry no state.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CreateOrderRespMeta {
    public CreateOrderRespMeta() {
    }

    public CreateOrderRespMeta(int arg0, String arg1) {
    }
}
