package com.dormevio.zhiyue.android.api.model.meta;

/** A red packet the server made, waiting for its order to be paid. */
public class VoRedPackageAddResult {
    private String orderId;
    private String packetId;

    public String getOrderId() {
        return orderId;
    }

    public String getPacketId() {
        return packetId;
    }
}
