package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.wellatro.xpage.XPage;

import java.util.HashMap;
import java.util.Map;

import menu.MenuActionHandler;

/**
 * Opens the links that feeds, banners, messages and pages carry. A link has a type and an id: a
 * "url" link (or any link whose id is a web address) opens in the app's browser screen; a "user"
 * link opens the user's page; a link of another type opens the app's route of that name
 * ({@code /<type>}, given the id) when one is registered. A link that cannot be opened is reported
 * as not opened (false).
 */
public class LinkNavigator {

    /** The browser screen that shows web links; its extra "url" holds the address. */
    static final String BROWSER = "com.dormevio.zhiyue.android.view.activity.SimpleBorwser";
    /** The app's routes (registered at start-up) for the browser and a user's page. */
    static final String ROUTE_BROWSER = "/SimpleBrowser";
    static final String ROUTE_USER = "/personalcenter/PersonalPage";

    /** What a link needs: its type and its id. */
    public interface Linkable {
        String getLinkType();

        String getLinkId();
    }

    /** The name message items give {@link Linkable}. */
    public interface LinkMeta extends Linkable {
    }

    /** A list item (a banner) that carries a link. */
    public interface LinkItem {
        LinkBvo getLink();
    }

    /** Hands the data a clip's link passes on to the screen it opens. */
    public interface LinkDataSource {
        Map<String, String> getLinkData();
    }

    private static Linkable lastOpened;

    public static boolean open(Activity activity, LinkBvo link) {
        return link != null && open(activity, link.getType(), link.getId());
    }

    public static boolean open(Activity activity, Linkable link) {
        if (link == null) {
            return false;
        }
        lastOpened = link;
        return open(activity, link.getLinkType(), link.getLinkId());
    }

    /** Opens a feed item's link and reports the click under the given label. */
    public static boolean open(Activity activity, MixFeedItemBvo item, String label, int position) {
        if (item == null || item.getLink() == null) {
            return false;
        }
        report(label, item.getLink().getType(), item.getLink().getId(), position);
        return open(activity, item.getLink());
    }

    /** Opens a banner's link and reports the click under the given label. */
    public static boolean openItem(Activity activity, LinkItem item, String label, int position) {
        if (item == null || item.getLink() == null) {
            return false;
        }
        report(label, item.getLink().getType(), item.getLink().getId(), position);
        return open(activity, item.getLink());
    }

    public static boolean openLink(Activity activity, LinkBvo link) {
        return open(activity, link);
    }

    public static boolean navigate(Activity activity, LinkBvo link) {
        return open(activity, link);
    }

    public static boolean navigate(Activity activity, Linkable link) {
        return open(activity, link);
    }

    /**
     * A screen a link opened for a result (under {@link MenuActionHandler#REQUEST_CODE_SECONDARY}) came back: on
     * success the link is followed again, to the content it unlocked.
     */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode != MenuActionHandler.REQUEST_CODE_SECONDARY || resultCode != Activity.RESULT_OK || lastOpened == null) {
            return false;
        }
        Linkable link = lastOpened;
        lastOpened = null;
        return open(activity, link.getLinkType(), link.getLinkId());
    }

    private static boolean open(Activity activity, String type, String id) {
        if (activity == null || TextUtils.isEmpty(id)) {
            return false;
        }
        if ("url".equals(type) || id.startsWith("http://") || id.startsWith("https://")) {
            Map<String, String> params = new HashMap<>();
            params.put("url", id);
            if (XPage.getInstance().open(ROUTE_BROWSER, params)) {
                return true;
            }
            activity.startActivity(new Intent().setClassName(activity, BROWSER).putExtra("url", id));
            return true;
        }
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if ("user".equals(type)) {
            params.put("userId", id);
            return XPage.getInstance().open(ROUTE_USER, params);
        }
        return XPage.getInstance().open("/" + type, params);
    }

    private static void report(String label, String type, String id, int position) {
        new EventReporter().report(label, EventReporter.ActionCodes.CLICK, id, type,
                EventReporter.ActionSource.LIST, String.valueOf(position), "");
    }
}
