// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

public class QNCustomMessage {
    private final String msgId;
    private final String randomKey;
    private final String content;

    public QNCustomMessage(String msgId, String randomKey, String content) {
        this.msgId = msgId;
        this.randomKey = randomKey;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
