/*
 * Fieldless, so both constructors yield objects with nothing stored.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CreateProductRespMeta {
    public CreateProductRespMeta() {
    }

    public CreateProductRespMeta(int arg0, String arg1) {
    }
}
