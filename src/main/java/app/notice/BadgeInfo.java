/*
 * A plain mutable bean: the count and the dot flag are set independently and start at 0 and false.
 */
package app.notice;

/** The unread counts of a badge. */
public class BadgeInfo {
    private int count;
    private boolean dot;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDot() {
        return dot;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }
}
