/*
 * Records a selected tab's index and title through setters.
 */
package app.live.model;

/**
 * 选中的标签
 **/
public class TabSelection {

    /**
     * Starts at -1, so getIndex returns -1 until setIndex is called.
     */
    public int index = -1;
    public String title;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
