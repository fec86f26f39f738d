package app.badge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.notice.BadgeInfo;

/**
 * The unread badges of the app's navigation, by tab: built by AppContext.initBadges from the
 * configured navigation type; topNav is true when the navigation bar sits at the top (hnav type 2).
 */
public class BadgeCenter {
    private final int navType;
    private final boolean topNav;
    private final Map<String, BadgeInfo> badges = new ConcurrentHashMap<>();

    public BadgeCenter(int navType, boolean topNav) {
        this.navType = navType;
        this.topNav = topNav;
    }

    public int getNavType() {
        return navType;
    }

    public boolean isTopNav() {
        return topNav;
    }

    public void setBadge(String tab, BadgeInfo badge) {
        badges.put(tab, badge);
    }

    public BadgeInfo getBadge(String tab) {
        return badges.get(tab);
    }
}
