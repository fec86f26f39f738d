/*
 * Describes one picture or video attached to a draft: its path, width and height, rotation and
 * whether it is local. For a video it also keeps the video path, how the video was got and its
 * duration, and an original path can be recorded too. Two constructors fill the basic picture
 * fields, and setters let callers change the rest afterwards. The class is Serializable, so it can
 * travel inside the drafts that hold lists of it.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public class ImageDraftImpl implements java.io.Serializable {
    /** What the draft holds. */
    public enum TYPE {IMAGE, VIDEO}

    /** How a video was got: picked from the gallery or taken. */
    public enum VIDEO_TYPE {PEEK, TAKE}

    private int height;
    private String path;
    private int rotate;
    /**
     * Stays null until setType is called; neither constructor sets it.
     */
    private TYPE type;
    private String videoPath;
    private VIDEO_TYPE videoType;
    private int width;
    private boolean local;
    private long duration;
    private String originalPath;

    public ImageDraftImpl() {
    }

    /**
     * Sets only the path and the local flag; rotate, width and height stay 0 and type stays null.
     */
    public ImageDraftImpl(String arg0, boolean arg1) {
        this.path = arg0;
        this.local = arg1;
    }

    /** A picture at path arg0, turned by arg1 degrees, local or not (arg2), of width arg3 and height arg4. */
    public ImageDraftImpl(String arg0, int arg1, boolean arg2, int arg3, int arg4) {
        // Arguments come in the order path, rotation, local flag, width, height; for example,
        // ("a.jpg", 90, true, 640, 480) gives a local picture turned 90 degrees, 640 wide and 480
        // high.
        this.path = arg0;
        this.rotate = arg1;
        this.local = arg2;
        this.width = arg3;
        this.height = arg4;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getRotate() {
        return rotate;
    }

    public TYPE getType() {
        return type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public VIDEO_TYPE getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLocal() {
        return local;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
