package app.mp4;

import boxes.ContainerBox;

/**
 * Box that has a version.
 */
public abstract class VersionedBox extends ContainerBox {

    /**
     * VisualSampleEntry writes this as the 16-bit field right after its six zero bytes.
     */
    public int version = 1;

    public VersionedBox(String type) {
        super(type);
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
