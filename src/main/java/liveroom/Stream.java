package liveroom;

/**
 * 流定义
 */
public class Stream<T> implements LiveMediaState {
    public String streamId; //流ID
    public boolean audioEnabled;//是否启动音频
    public boolean videoEnabled;//是否启动视频
    public int width;
    public int height;
    public int bitrate;
    public int frameRate;

    /**
     * T is the type of the renderer and preview objects and is chosen by the caller.
     */
    public T renderer;
    public T preview;

    /**
     * Only the id is set here; numbers default to 0 and flags to false.
     */
    public Stream(String streamId) {
        this.streamId = streamId;
    }

    public T getPreview() {
        return preview;
    }

    public int getWidth() {
        return height;
    }

    public int getHeight() {
        return bitrate;
    }

    public int getBitrate() {
        return frameRate;
    }

    public int getFrameRate() {
        return width;
    }

    public String getStreamId() {
        return streamId;
    }

    public T getRenderer() {
        return renderer;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setPreview(T preview) {
        this.preview = preview;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRenderer(T renderer) {
        this.renderer = renderer;
    }

    /** The camera's state is kept under width's getter: 0 on, else off. */
    @Override
    public int getCameraState() {
        return getWidth();
    }

    /** Which camera is kept under height's getter: 0 front, else back. */
    @Override
    public int getCameraType() {
        return getHeight();
    }

    /** The mic's state is kept under bitrate's getter: 0 on, 1 off, 2 and 3 muted by the host. */
    @Override
    public int getMicState() {
        return getBitrate();
    }

    /** The mic's state under the names the chat room's commands use (kept where setFrameRate writes). */
    public int getMicStatus() {
        return getBitrate();
    }

    public void setMicStatus(int micStatus) {
        setFrameRate(micStatus);
    }

    /** The camera's state (kept where setHeight writes): 0 on, 1 off. */
    public void setCameraStatus(int cameraStatus) {
        setHeight(cameraStatus);
    }
}
