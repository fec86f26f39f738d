// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc.model;

public enum QNStretchMode {
    ASPECT_FILL, ASPECT_FIT, SCALE_TO_FIT
}
