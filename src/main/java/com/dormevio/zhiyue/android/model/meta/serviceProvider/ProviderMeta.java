/*
 * Serializable yet fieldless, so its serialized form carries no data of its own.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class ProviderMeta implements java.io.Serializable {
}
