// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

public interface QNLocalAudioPacketCallback {
    int onSetMaxEncryptSize(int maxSize);

    int onEncrypt(ByteBuffer frame, int size, ByteBuffer encryptedFrame);

    /** Extra data to send along with a local audio packet; returns its size. */
    default int onPutExtraData(ByteBuffer extraData, int maxSize) {
        return 0;
    }
}
