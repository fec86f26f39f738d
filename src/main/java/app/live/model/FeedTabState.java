/*
 * Holds a feed tab's source type, tab type, position, source name and extra text, and maps the
 * numeric types to short labels.
 */
package app.live.model;

/**
 * TAB状态
 **/
public class FeedTabState {
    public int position;
    public int sourceType;
    public int tabType;
    public String sourceName;
    public String extra;

    /**
     * Arguments come in the order source type, tab type, position, which differs from the field
     * order.
     */
    public FeedTabState(int sourceType, int tabType, int position, String sourceName, String extra) {
        this.sourceType = sourceType;
        this.tabType = tabType;
        this.position = position;
        this.sourceName = sourceName;
        this.extra = extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Source types 1, 2 and 3 each map to their own label; any other value gives "other".
     */
    public String getSourceLabel() {
        switch (getSourceType()) {
            case 1:
                return "clip";
            case 2:
                return "subject";
            case 3:
                return "jsapi";
            default:
                return "other";
        }
    }

    /**
     * Only tab types 1 and 2 are covered here; type 6, for example, returns "other" here but
     * "rank" from getTabLabelExt.
     */
    public String getTabLabel() {
        switch (getTabType()) {
            case 1:
                return "hot";
            case 2:
                return "new";
            default:
                return "other";
        }
    }

    /**
     * Adds types 6 and 7 to the mapping in getTabLabel.
     */
    public String getTabLabelExt() {
        switch (getTabType()) {
            case 1:
                return "hot";
            case 2:
                return "new";
            case 6:
                return "rank";
            case 7:
                return "myfollow";
            default:
                return "other";
        }
    }

    /**
     * The widest mapping, which also covers types 3 and 4; type 5 gives "other" in all three tab
     * methods.
     */
    public String getTabDisplayName() {
        switch (getTabType()) {
            case 1:
                return "hot";
            case 2:
                return "new";
            case 3:
                return "hotmore";
            case 4:
                return "newmore";
            case 6:
                return "rank";
            case 7:
                return "myfollow";
            default:
                return "other";
        }
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getTabType() {
        return tabType;
    }
}
