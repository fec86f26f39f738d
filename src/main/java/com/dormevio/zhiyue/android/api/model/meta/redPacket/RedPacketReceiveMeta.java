/*
 * Declares an empty class that has no fields, methods or state of its own.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

public class RedPacketReceiveMeta {
}
