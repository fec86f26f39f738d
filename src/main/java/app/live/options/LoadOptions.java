/*
 * Groups the settings for a load; every field is final and is set by one of four constructors.
 */
package app.live.options;

import java.util.Set;

/**
 * 加载选择
 **/
public class LoadOptions {
    public final boolean enabled;
    public final int limit;
    /**
     * A raw Set with no element type, null unless a constructor that takes tags is used.
     */
    public final Set tags;
    public final boolean forceRefresh;
    public final boolean showProgress;

    /**
     * Unless a constructor takes them, tags defaults to null, forceRefresh to false and
     * showProgress to true. Only the three-argument boolean form can turn progress off, and only
     * the four-argument form sets forceRefresh.
     */
    public LoadOptions(boolean enabled, int limit) {
        this.enabled = enabled;
        this.limit = limit;
        this.tags = null;
        this.forceRefresh = false;
        this.showProgress = true;
    }

    public LoadOptions(boolean enabled, int limit, boolean showProgress) {
        this.enabled = enabled;
        this.limit = limit;
        this.tags = null;
        this.forceRefresh = false;
        this.showProgress = showProgress;
    }

    public LoadOptions(boolean enabled, int limit, Set tags) {
        this.enabled = enabled;
        this.limit = limit;
        this.tags = tags;
        this.forceRefresh = false;
        this.showProgress = true;
    }

    public LoadOptions(boolean enabled, int limit, Set tags, boolean forceRefresh) {
        this.enabled = enabled;
        this.limit = limit;
        this.tags = tags;
        this.forceRefresh = forceRefresh;
        this.showProgress = true;
    }
}
