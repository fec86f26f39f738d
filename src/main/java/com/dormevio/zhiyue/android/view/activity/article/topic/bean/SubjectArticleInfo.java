package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

/** A topic article's information, as the server sends it (no field of it is read). */
public class SubjectArticleInfo {
}
