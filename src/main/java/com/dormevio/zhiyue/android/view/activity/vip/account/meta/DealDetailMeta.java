package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

/** A wallet deal's detail, as the server sends it (no field of it is read). */
public class DealDetailMeta {
}
