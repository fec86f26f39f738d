package clipconfig;

/**
 * The size (pixels) of a square image cell of a column's picture grid.
 */
public class ClipImageSize {
    private final int size;

    public ClipImageSize(int size) {
        this.size = size;
    }

    public int getWidth() {
        return size;
    }

    public int getHeight() {
        return size;
    }
}
