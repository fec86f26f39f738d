// Stand-in for the IM kit's io.rong.imkit.picture.entity.LocalMedia (the IM SDK isn't served): a
// picked local picture or video.
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
