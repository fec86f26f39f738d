package com.dormevio.zhiyue.android.api.model.meta.redPacket;

public class RedPacketData {
    private int sourceType;

    public int getSourceType() {
        return sourceType;
    }
}
