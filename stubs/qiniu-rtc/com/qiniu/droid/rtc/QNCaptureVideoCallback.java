// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

import org.webrtc.Size;
import org.webrtc.VideoFrame;

import java.util.List;

public interface QNCaptureVideoCallback {
    int[] onCaptureOpened(List<Size> supportedPreviewSizes, List<Integer> supportedFpsRanges);

    void onCaptureStarted();

    void onRenderingFrame(VideoFrame.TextureBuffer textureBuffer, long timestampNs);

    void onPreviewFrame(byte[] data, int width, int height, int rotation, int format, long timestampNs);

    void onCaptureStopped();
}
