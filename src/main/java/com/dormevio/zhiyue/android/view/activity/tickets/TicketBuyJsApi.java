/*
 * Handles the ticketBuy call from web pages. The first path part is the ticket id, and the
 * optional sid query value goes along to the ticket details screen.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

/**
 * "ticketBuy/{ticketId}?sid=..": opens the ticket's details, where it is bought.
 */
public class TicketBuyJsApi extends JsApiBase {

    public static int typeId = 1;
    public final Activity activity;

    public TicketBuyJsApi(Activity activity) {
        super("ticketBuy", typeId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String ticketId = getApiParamWithoutQuery(0);
        // A blank id opens nothing, and so does a non-numeric one; for example, ticketBuy/abc is
        // dropped by the catch below.
        if (StringUtils.isBlank(ticketId)) {
            return;
        }
        try {
            TicketDetailsActivity.start(activity, Long.parseLong(ticketId), 0, getApiParamsMap().get("sid"));
        } catch (NumberFormatException e) {
            // not a ticket id: nothing to open
        }
    }
}
