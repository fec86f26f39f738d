package com.dormevio.zhiyue.android.bussiness;

/** The pay orders of a call that looks pay orders up by id: each order of the answer is a Response. */
public class GetPayOrderInfoByIdBean {

    /** One pay order of the answer. */
    public static class Response {
    }
}
