// Stand-in for the WebRTC types that the RTC SDK hands out (its native engine can't be had here).
package org.webrtc;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    public interface TextureBuffer extends Buffer {
        int getTextureId();
    }
}
