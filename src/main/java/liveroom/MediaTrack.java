/*
 * Abstract track holding crop size, position, layer, opacity and mute state, with plain accessors.
 * A second set of setters forwards to those fields under other names. Subclasses supply the source
 * object.
 */
package liveroom;

public abstract class MediaTrack<T> {

    public String trackId;

    public int cropWidth;

    public int cropHeight;

    public int left;

    public int top;

    public int layer;

    public int opacity;

    public boolean muted;

    public abstract T getSource();

    public int getCropHeight() {
        return cropHeight;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getLayer() {
        return layer;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    // ---- the names the merge layout sets them under: width, height, x, y, z and the option itself

    public void setBitrate(int cropWidth) {
        // setBitrate writes cropWidth, setPreview writes cropHeight, setFrameRate writes left,
        // setWidth writes top and setRenderer writes layer. opacity and muted have no setter here.
        setCropWidth(cropWidth);
    }

    public void setPreview(int cropHeight) {
        setCropHeight(cropHeight);
    }

    public void setFrameRate(int left) {
        setLeft(left);
    }

    public void setWidth(int top) {
        setTop(top);
    }

    public void setRenderer(int layer) {
        setLayer(layer);
    }

    public T getPreview() {
        // Returns whatever the subclass's getSource provides.
        return getSource();
    }
}
