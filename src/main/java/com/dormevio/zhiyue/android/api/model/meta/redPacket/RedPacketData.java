package com.dormevio.zhiyue.android.api.model.meta.redPacket;

public class RedPacketData {
    private int sourceType;
    /** A chat's packet: its sender's name, its amount (hundredths of a yuan) and wishes. */
    private String senderName;
    private int amount;
    private String wishes;

    public int getSourceType() {
        return sourceType;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getAmount() {
        return amount;
    }

    public String getWishes() {
        return wishes;
    }
}
