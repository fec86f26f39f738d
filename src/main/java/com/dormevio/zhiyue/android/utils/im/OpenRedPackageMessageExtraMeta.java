package com.dormevio.zhiyue.android.utils.im;

/**
 * The "extra" JSON of an opened-red-packet message: who sent the packet and who opened it.
 */
public class OpenRedPackageMessageExtraMeta {
    private String sendUserName;
    private String recvUserName;

    public String getSendUserName() {
        return sendUserName;
    }

    public String getRecvUserName() {
        return recvUserName;
    }
}
