package com.dormevio.zhiyue.android.api.model.meta.ticket;

/**
 * A coupon of a company's list (its page's coupon tab, the personal page's coupons): the coupon as
 * the server describes it.
 */
public class MyTicket extends VoTicket {
}
