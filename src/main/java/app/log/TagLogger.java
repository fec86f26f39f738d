/*
 * Wraps Logger so callers pass only the message; each call to tag makes a new instance holding
 * that tag.
 */
package app.log;

import com.dormevio.zhiyue.android.utils.Logger;

/** A {@link Logger} bound to one tag. */
public class TagLogger {
    private final String tag;

    private TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger tag(String tag) {
        return new TagLogger(tag);
    }

    public void debug(String msg) {
        Logger.debug(tag, msg);
    }

    public void info(String msg) {
        Logger.info(tag, msg);
    }
}
