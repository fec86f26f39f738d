package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/** The past tabloids, as the server sends them (no field of them is read). */
public class TabloidHistoryBvo {
}
