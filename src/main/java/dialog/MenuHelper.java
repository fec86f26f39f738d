package dialog;

/**
 * The menu of a comment row (copy, report, delete); a row that has one lays its pictures out in a grid.
 */
public class MenuHelper {
}
