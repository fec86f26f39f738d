/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

public class NewFriendsMeta {
}
