package media;

/**
 * How a comment list shows its rows: the layout of one comment.
 */
public class CommentConfig {
    private final int itemLayout;

    public CommentConfig(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public int getItemLayout() {
        return itemLayout;
    }
}
