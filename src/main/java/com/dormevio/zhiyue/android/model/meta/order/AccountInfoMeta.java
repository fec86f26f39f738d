/*
 * Serializable yet fieldless, so its serialized form carries no data of its own.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class AccountInfoMeta implements java.io.Serializable {
}
