// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

public class QNBeautySetting {
    private final float smooth;
    private final float whiten;
    private final float redden;
    private boolean enabled;

    public QNBeautySetting(float smooth, float whiten, float redden) {
        this.smooth = smooth;
        this.whiten = whiten;
        this.redden = redden;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }
}
