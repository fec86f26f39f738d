/*
 * Adds a version number, 1 unless set, to an mp4parser container box for subclasses to write.
 */
package app.mp4;

import org.mp4parser.support.AbstractContainerBox;

/**
 * Box that has a version.
 */
public abstract class VersionedBox extends AbstractContainerBox {

    public int version = 1;

    public VersionedBox(String type) {
        super(type);
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
