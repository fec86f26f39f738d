package menu;

/**
 * The sectioned clips of the square page's menu grid; the same contract as {@link ClipDataSource}.
 */
public interface SquareDataSource extends ClipDataSource {
}
