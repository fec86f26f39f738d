// Stand-in for the WebRTC types that the RTC SDK hands out (its native engine can't be had here).
package org.webrtc;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
