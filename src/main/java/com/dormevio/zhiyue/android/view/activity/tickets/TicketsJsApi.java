/*
 * Serves the tickets call from web pages. doJsApi parses the ticket id, keeps the page's callback
 * name, fetches the ticket in the background and opens its popup for a result. onActivityResult
 * reports the popup's answer to the kept callback: 1 for RESULT_OK, 0 otherwise. A ticket that
 * fails to load reports 0 straight away. callbackName is shared by both paths and holds the latest
 * call's value.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

/**
 * "tickets/{ticketId}?sid=..&callback=fn": loads the ticket and shows its popup, where it is taken;
 * when the popup closes the page's function gets 1 if the ticket was taken, else 0.
 */
public class TicketsJsApi extends JsApiBase {

    public static int typeId = 1;
    public final Activity activity;
    public final WebView webView;
    public String callbackName;

    public TicketsJsApi(Activity activity, WebView webView) {
        super("tickets", typeId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        final long ticketId;
        try {
            // A non-numeric id ends the call without any answer to the page.
            ticketId = Long.parseLong(getApiParamWithoutQuery(0));
        } catch (NumberFormatException e) {
            return;
        }
        final String sid = getApiParamsMap().get("sid");
        // Kept in a field because the popup's result arrives later, in onActivityResult.
        callbackName = getApiParamsMap().get("callback");
        new AsyncQuery<VoTicket>() {
            @Override
            public void query(Task task) throws Exception {
                task.result = ZhiyueApplication.getInstance().getZhiyueModel().getTicket(ticketId, sid);
            }
        }.setCallback(new AsyncQuery.Callback<VoTicket>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, VoTicket ticket, int count) {
                // A null ticket, whether from an exception or an empty answer, counts as not
                // taken.
                if (ticket == null) {
                    Logger.warn("TicketsJsApi", "ticket " + ticketId + " not loaded", error);
                    executeToJsWithValue(webView, callbackName, "0");
                    return;
                }
                TicketPopupDetailsActivity.startActivityForResult(activity, ticket);
            }
        }).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the popup's own request code is answered, and only when the page named a callback.
        if (requestCode == TicketPopupDetailsActivity.REQUEST_CODE_TICKET_TPOPUP_DETAILS && StringUtils.isNotBlank(callbackName)) {
            executeToJsWithValue(webView, callbackName, resultCode == Activity.RESULT_OK ? "1" : "0");
        }
    }
}
