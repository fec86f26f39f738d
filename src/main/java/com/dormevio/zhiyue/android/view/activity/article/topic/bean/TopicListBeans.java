package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

/** A page of topics, as the server sends it (no field of it is read). */
public class TopicListBeans {
}
