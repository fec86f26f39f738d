package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

/** The wallet's balance per day, as the server sends it (no field of it is read). */
public class BalanceDailyMeta {
}
