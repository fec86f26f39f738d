// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

public interface QNRemoteAudioPacketCallback {
    int onSetMaxDecryptSize(int encryptedMaxSize);

    int onDecrypt(ByteBuffer encryptedFrame, int size, ByteBuffer frame);

    /** Extra data sent along with a remote audio packet. */
    default void onGetExtraData(ByteBuffer extraData, int extraSize) {
    }
}
