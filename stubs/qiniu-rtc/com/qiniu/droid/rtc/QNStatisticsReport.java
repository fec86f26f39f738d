// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
    public String userId;
    public String trackId;
    public QNTrackKind trackKind;
    public int width;
    public int height;
    public int frameRate;
    public int audioBitrate;
    public int audioPacketLostRate;
    public int videoBitrate;
    public int videoPacketLostRate;
    public int rtt;
    public int networkGrade;
}
