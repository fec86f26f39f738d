/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dormevio.zhiyue.android.model.meta.article;

public class ArticleEditText {
}
