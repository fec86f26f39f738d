package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/** A tabloid (news digest), as the server sends it (no field of it is read). */
public class TabloidBean {
}
