package com.dormevio.zhiyue.android.utils.im;

/**
 * The "extra" JSON of a red-packet message: the packet's id, amount, wishes and task.
 */
public class SendRedPackageMessageExtraMeta {
    private String packetId;
    private String amount;
    private String wishes;
    private String task;

    public String getPacketId() {
        return packetId;
    }

    public String getAmount() {
        return amount;
    }

    public String getWishes() {
        return wishes;
    }

    public String getTask() {
        return task;
    }
}
