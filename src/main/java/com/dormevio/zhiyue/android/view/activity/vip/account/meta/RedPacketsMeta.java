package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

/** The user's red packets, as the server sends them (no field of them is read). */
public class RedPacketsMeta {
}
