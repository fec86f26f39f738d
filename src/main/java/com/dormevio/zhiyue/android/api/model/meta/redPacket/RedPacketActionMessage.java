/*
 * Holds an integer result together with a list of RedPacketData entries, and both are read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.util.List;

public class RedPacketActionMessage {
    private List<RedPacketData> data;
    private int result;

    public List<RedPacketData> getData() {
        return data;
    }

    public int getResult() {
        return result;
    }
}
