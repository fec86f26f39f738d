/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dormevio.zhiyue.android.model.transform;

public class HtmlParserImpl {
}
