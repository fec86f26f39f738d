// Stand-in for the short-video SDK com.qiniu.pili.droid.shortvideo (its native recorder and codecs can't be had
// here: a plain stand-in).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        return this;
    }
}
