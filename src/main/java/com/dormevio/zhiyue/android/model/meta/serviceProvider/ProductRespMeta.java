/*
 * Empty type with no fields, no methods and only the implicit constructor.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class ProductRespMeta {
}
