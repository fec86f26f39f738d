package com.dormevio.zhiyue.android.model.meta.pay;

import java.io.Serializable;

/**
 * What an order's payment takes: the part paid from the user's account and the part paid through a
 * pay method (-1 while the server has not said).
 */
public class PayInfoDataMeta implements Serializable {
    public float accountAmount;
    public float payAmount;

    public float getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(float accountAmount) {
        this.accountAmount = accountAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }
}
