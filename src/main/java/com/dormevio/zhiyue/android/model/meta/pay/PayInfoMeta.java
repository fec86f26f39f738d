package com.dormevio.zhiyue.android.model.meta.pay;

/**
 * The server's answer to paying an order (pay/pay): for WeChat pay, the signed request the WeChat app is handed.
 */
public class PayInfoMeta {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
